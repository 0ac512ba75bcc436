package com.zenrovel.visualizer;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;

import java.awt.Color;
import java.util.Properties;

/**
 * Base for rendering back ends. Every back end must implement the abstract methods. The concrete
 * methods that throw AcrException are optional features: calling the base version always throws,
 * so a back end turns a feature on by overriding it.
 */
public abstract class GraphicsInterfaceBase {
	protected int _nmax, _nfld, _n23d;

	protected int _nverts; // Number of vertices used in vertex number array._iv2m.

	protected int _datasetType;

	protected int[] _iv2mx, _iv2mc, _iv2m;

	/**
	 * The minimum scalar value of current scalar variable. The min and max are used
	 * for setting the scalar bar range if user desires to use local datset min and
	 * max, or for setting the contour values.
	 */
	protected double _scalarMin, _scalarMax;

	/**
	 * The minimum scalar value of current scalar variable among all the scalar
	 * variables in the dataset--not just in the contour variable.
	 */
	protected double _globalScalarMin, _globalScalarMax;

	/**
	 * The colour map range is maximized when 'true'; otherwise colour range is
	 * fixed within the scalarMin and scalarMax range.
	 */
	protected boolean _colourMapMaximized;

	protected double[] _scalarMinMax;

	/**
	 * The string name of the contour variable.
	 */
	protected String _contourVariable;

	/**
	 * The Variable of the contour variable.
	 */
	protected Variable _contourVariable0;

	// Visibility states of the graphics objects.
	protected boolean _showSlices, _showMesh, _showRegions, _showScalarBar, _showVectors, _showOutline, _showRuler,
			_showCursor, _showContours, _showStreamlines;

	protected VisualizerBean _vBean;

	/**
	 * _colors and _colorNames are parallel arrays of 11 entries each. Index i of _colorNames names
	 * the color at index i of _colors, so any edit must keep the order and the length of both
	 * arrays the same.
	 */
	protected static final Color[] _colors = { Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green,
			Color.lightGray, Color.magenta, Color.orange, Color.pink, Color.red, Color.yellow };
	protected static final String[] _colorNames = { "blue", "cyan", "darkgray", "gray", "green", "lightgray", "magenta",
			"orange", "pink", "red", "yellow" };


	/**
	 * The bean is stored as given, without a null check. Delegating calls fail only when they
	 * first use it.
	 */
	protected GraphicsInterfaceBase(VisualizerBean vBean) {
		_vBean = vBean;
	}

	/**
	 * This reports the flag as a subclass last set it. No rendering state is queried, so the
	 * answer is only as current as the subclass keeps _showContours.
	 */
	public boolean getContoursVisibility() {
		return _showContours;
	}

	public boolean getVectorsVisibility() {
		return _showVectors;
	}

	public boolean getStreamlinesVisibility() {
		return _showStreamlines;
	}

	public boolean getSlicesVisibility() {
		return _showSlices;
	}

	public boolean getMeshVisibility() {
		return _showMesh;
	}

	public boolean getOutlineVisibility() {
		return _showOutline;
	}

	public boolean getRulerVisibility() {
		return _showRuler;
	}

	public boolean getCursorVisibility() {
		return _showCursor;
	}

	/**
	 * This returns the shared static array itself. A caller that writes into it changes the
	 * palette for every instance, because final protects only the reference.
	 */
	public static Color[] getRegionColors() {
		return _colors;
	}

	/**
	 * This also returns the shared array, which must stay aligned index by index with
	 * getRegionColors.
	 */
	public static String[] getRegionColorNames() {
		return _colorNames;
	}

	/**
	 * Return the current contour variable, otherwise return null if contour
	 * variable is not set.
	 * 
	 * @return String|null String name of current contour variable or null if the
	 *         current contour variable is not set.
	 */
	public String getContourVariable() {
		// This is null until a subclass sets the contour variable.
		return _contourVariable;
	}

	/**
	 * This can be null in the same cases as getContourVariable. The two fields are set separately,
	 * so they are not guaranteed to refer to the same variable.
	 */
	public Variable getContourVariable0() {
		return _contourVariable0;
	}

	/**
	 * Makes VisualizerBean available to derived classes.
	 * 
	 * @return VisualizerBean reference.
	 */
	VisualizerBean getVBean() {
		// This is package-private, so only classes in com.zenrovel.visualizer can reach the bean
		// through this path.
		return _vBean;
	}

	public abstract int getContoursVisibilityState() throws AcrException;

	public abstract boolean getScalarBarVisibility() throws AcrException;

	/**
	 * Nullify this instance of the GraphicsInterface. It is useful to be able to
	 * call this method so that the instance can be removed from memory by the JVMs
	 * garbage collection.
	 * 
	 * @throws AcrException
	 */
	public abstract void nullify() throws AcrException;

	public abstract void setScale(double scale_x, double scale_y, double scale_z, DataSet ds) throws AcrException;

	public abstract double[] getScale() throws AcrException;

	public abstract void rotateX(double angle, DataSet ds) throws AcrException;

	public abstract void rotateY(double angle, DataSet ds) throws AcrException;

	public abstract void rotateZ(double angle, DataSet ds) throws AcrException;

	public abstract void resetRotations(DataSet ds) throws AcrException;

	/* Cursor Method Signatures */

	public abstract void showCursor(boolean makeVisible) throws AcrException;

	public abstract void cursorMoveToTransformed(double[] xyz) throws AcrException;

	public abstract void cursorMoveTo(int include) throws AcrException;

	public abstract void cursorMoveTo(double x, double y, double z) throws AcrException;

	public abstract void cursorMoveTo(double[] xyz) throws AcrException;

	public abstract void cursorMoveTo(int i, int j, int k) throws AcrException;

	public abstract String getCursorString() throws AcrException;

	public abstract double[] getCursorXYZ() throws AcrException;

	public abstract int getCursorCell() throws AcrException;

	/**
	 * The method returns nothing, so the indices come back through the caller's array. The caller
	 * allocates that array and must give it room for i, j and k.
	 */
	public abstract void getCursorIJK(final int[] ijk) throws AcrException;

	public abstract double getCursorScalarValue() throws AcrException;

	public abstract String getCursorScalarName() throws AcrException;

	public abstract void setCursorSize(double value) throws AcrException;

	public abstract double getCursorSize() throws AcrException;

	public abstract void setCursorColorToMagenta() throws AcrException;

	public abstract void setCursorColorToGreen() throws AcrException;

	public abstract void setArchiveLoaded() throws AcrException;

	public abstract int getTotalNumberOfSlices() throws AcrException;

	public abstract int getNumberOfVisibleSlices() throws AcrException;

	public abstract void showSlices(boolean makeVisible) throws AcrException;

	public abstract void setSlices(boolean include) throws AcrException;

	public abstract void updateScalarRangeLocalMinMaxForSlices() throws AcrException;

	/**
	 * Uses the custom color map vector to set the colors.
	 * 
	 * @param customColors The custom color map values.
	 * @param minAlpha     Applies to the first end of the color map.
	 * @param maxAlpha     Applies to the last end of the color map.
	 * 
	 * @throws AcrException
	 */
	public void setCustomColorMap(final doubleVector customColors, final boolean minAlpha, final boolean maxAlpha) throws AcrException {
		// Custom color maps are optional. This base version always throws, whatever arguments it
		// receives.
		throw new AcrException("GraphicsInterface::setCustomColorMap: Method not implemented in derived class.");

	}

	/**
	 * This base version throws for both true and false. Only an override can reverse the rainbow
	 * map.
	 */
	public void setColorMapToReverseRainbow(final boolean makeReversed)  throws AcrException{
		throw new AcrException("GraphicsInterface::setColorMapToReverseRainbow: Method not implemented in derived class.");
	}

	/**
	 * This base version throws for both true and false. Only an override can reverse the grayscale
	 * map.
	 */
	public void setColorMapToReverseGrayscale(final boolean makeReversed)  throws AcrException{
		throw new AcrException("GraphicsInterface::setColorMapToReverseGrayscale: Method not implemented in derived class.");
	}

	/**
	 * make contours transparent.
	 * 
	 * @param makeTransparent true to make contours transparent
	 * @throws AcrException
	 */
	public abstract void setContoursTransparent(boolean makeTransparent) throws AcrException;

	/**
	 * Whether contours are transparent.
	 * 
	 * @return true if contours are transparent.
	 * @throws AcrException
	 */
	public abstract boolean isContoursTransparent() throws AcrException;

	public abstract void showScalarBar(boolean show) throws AcrException;

	public abstract void setContoursGrayscale() throws AcrException;

	public abstract void setContoursRainbow() throws AcrException;

	public abstract void setContoursLogRainbow() throws AcrException;

	public abstract void setContoursLogGrayscale() throws AcrException;
	
	/**
	 * Make contours from the custom color list.
	 * @throws AcrException
	 */
	public void setContoursCustomColorMap() throws AcrException {
		// This is optional, like setCustomColorMap. A back end that overrides one of the two will
		// usually need the other as well.
		throw new AcrException("GraphicsInterface::setContoursCustomColorMap: Method not implemented in derived class.");
	}

	/**
	 * Sets the contour variable by its name in the data set.
	 * 
	 * @param dataSet The data set holding the variable.
	 * @param s       Name of the variable.
	 * @throws AcrException
	 */
	public abstract void setContourVariable(DataSet dataSet, String s) throws AcrException;

	public abstract void setContourVariable(Variable var) throws AcrException;

	public abstract void setDomainFloodVisible(boolean makeVisible) throws AcrException;

	public abstract boolean isDomainFloodOn() throws AcrException;

	public abstract void showContoursSurface() throws AcrException;

	public abstract void showContoursWireframe() throws AcrException;

	public abstract void showContoursFlood() throws AcrException;

	public abstract void showContours(boolean show) throws AcrException;

	/* More Contour Method Signatures */

	public abstract doubleVector getContourValues() throws AcrException;

	public abstract int getNumberOfContours() throws AcrException;

	public abstract void setContourValues(int n, double min, double max, int decimals) throws AcrException;

	public abstract void setContourValues(doubleVector cValues) throws AcrException;

	public abstract double getScalarRangeMin() throws AcrException;

	public abstract double getScalarRangeMax() throws AcrException;

	public abstract double[] getScalarRangeLocalMinMax() throws AcrException;

	public abstract double getGlobalScalarRangeMin() throws AcrException;

	public abstract double getGlobalScalarRangeMax() throws AcrException;

	public abstract void setScalarRange(double min, double max) throws AcrException;

	public abstract boolean isColourMapMaximized() throws AcrException;

	public abstract void setColourMapMaximized(boolean logic) throws AcrException;

	/**
	 * Sets the vector scale factor.
	 * 
	 * @param vSF Scale factor for vectors.
	 * @throws AcrException
	 */
	public abstract void setVectorScaleFactor(double vSF) throws AcrException;

	/**
	 * Gets the vector scale factor of the vectors if user has chosen vector scaling
	 * to be by vector magnitude or by scalar.
	 * 
	 * @return vectorScaleFactor
	 * @throws AcrException
	 */
	public abstract double getVectorScaleFactor() throws AcrException;

	/**
	 * Gets the vector maximum magnitude.
	 * 
	 * @return vectorMax
	 * @throws AcrException
	 */
	public abstract double getVectorMax() throws AcrException;

	/**
	 * Sets theColorMap to grayscale. New color mappings are shown right away.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorGrayscale() throws AcrException;

	/**
	 * Sets the colorMap to rainbow hues. New color mappings are shown right away.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorRainbow() throws AcrException;
	
	/**
	 * Sets the colorMap to logarithmic grayscale. New color mappings are shown right away.
	 * 
	 * @throws AcrException
	 */
	public void setVectorLogGrayscale() throws AcrException {
		// The logarithmic and custom vector maps are optional, unlike the linear grayscale and
		// rainbow maps, which are abstract.
		throw new AcrException("GraphicsInterface::setVectorLogGrayscale: Method not implemented in derived class.");
	}

	/**
	 * Sets the colorMap to logarithmic rainbow hues. New color mappings are shown right away.
	 * 
	 * @throws AcrException
	 */
	public void setVectorLogRainbow() throws AcrException {
		throw new AcrException("GraphicsInterface::setVectorLogRainbow: Method not implemented in derived class.");
	}

	/**
	 * Sets the vector arrow head size.
	 * 
	 * @param headLength Length of the head in world coordinates as a percent of the
	 *                   length of the major axis (maximum length of x, y, or z).
	 * @param headWidth  The ratio of the head width compared to head length. For
	 *                   example headWidth = 2 * headLength.
	 */
	public abstract void setVectorArrowHeadSize(double headLength, double headWidth) throws AcrException;

	public void setVectorCustomColorMap() throws AcrException {
		// This base version always throws. Override it together with setCustomColorMap if vectors
		// should use the custom colors.
		throw new AcrException("GraphicsInterface::setVectorCustomColorMap: Method not implemented in derived class.");
	}

	/**
	 * Sets the ColorMode to color by scalar. The reference scalar should have
	 * already been selected. New color mappings are shown right away.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorColorModeToColorByScalar() throws AcrException;

	/**
	 * Sets the ColorMode to color by vector. New color mappings are shown right
	 * away.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorColorModeToColorByVector() throws AcrException;

	public abstract void setVectorColorToForegroundColor() throws AcrException;

	/**
	 * Sets the ScaleMode to scaling by vector.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorScaleModeToScaleByVector() throws AcrException;

	/**
	 * Sets the ScaleMode to scaling by scalar. The reference scalar should have
	 * already been selected.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorScaleModeToScaleByScalar() throws AcrException;

	/**
	 * Sets the ScaleMode to scaling off.
	 * 
	 * @throws AcrException
	 */
	public abstract void setVectorScaleModeOff() throws AcrException;

	/**
	 * Sets the vectors from the named component variables of the data set.
	 * 
	 * @param dataSet
	 * @param xName
	 * @param yName
	 * @param zName
	 * @throws AcrException
	 */
	public abstract void setVectors(DataSet dataSet, String xName, String yName, String zName) throws AcrException;

	public abstract void setVectors(int id, Variable var1, Variable var2, Variable var3) throws AcrException;

	/**
	 * showVectors(boolean show) Setting method for showing vectors on or
	 * off.
	 */
	public abstract void showVectors(boolean show) throws AcrException;

	public abstract void setVectorsTransparent(boolean makeTransparent) throws AcrException;

	public abstract boolean isVectorsTransparent() throws AcrException;

	///////////////////
	// Streamline Stuff
	///////////////////

	public abstract void streamlinesDefaultInit() throws AcrException;

	public abstract void showStreamlines(boolean show) throws AcrException;

	public abstract void addStreamlinePoint(double x, double y, double z) throws AcrException;

	public abstract void enableStreamlinePoint(int id) throws AcrException;

	public abstract void disableStreamlinePoint(int id) throws AcrException;

	public abstract void setStreamlineTransparent(boolean makeTransparent) throws AcrException;

	public abstract boolean isStreamlineTransparent() throws AcrException;

	/**
	 * Return the maximum time for streamline propagation.
	 * 
	 * @throws AcrException
	 * @return Maximum time for streamline propagation.
	 */
	public abstract double getStreamlineMaximumPropagationTime() throws AcrException;

	/**
	 * Sets the maximum time for streamline propagation.
	 * 
	 * @param time For streamline propagation.
	 * @throws AcrException
	 */
	public abstract void setStreamlineMaximumPropagationTime(double time) throws AcrException;

	public abstract boolean isStreamlineIntegrationDirectionBoth() throws AcrException;

	public abstract boolean isStreamlineIntegrationDirectionForward() throws AcrException;

	public abstract boolean isStreamlineIntegrationDirectionBackward() throws AcrException;

	/**
	 * Gets the Streamline Integration Direction settings.
	 * 
	 * @return integer that describes the Streamline Integration Direction status.
	 */
	public abstract int getStreamlineIntegrationDirection() throws AcrException;

	/**
	 * Sets the streamline propagation mode to backward and forward.
	 */
	public abstract void setStreamlineIntegrationDirectionBoth() throws AcrException;

	/**
	 * Sets the streamline propagation mode to 'forward' direction.
	 */
	public abstract void setStreamlineIntegrationDirectionForward() throws AcrException;

	/**
	 * Sets the streamline propagation mode to 'backward' direction.
	 */
	public abstract void setStreamlineIntegrationDirectionBackward() throws AcrException;

	/**
	 * Sets the terminal speed at which the streamline will cease. The size of this
	 * value depends on the scale of the data.
	 * 
	 * @param speed The speed at which the streamline must fall to in order to the
	 *              streamline's integration to terminate.
	 */
	public abstract void setStreamlineTerminalSpeed(double speed) throws AcrException;

	public abstract double getStreamlineTerminalSpeed() throws AcrException;

	public abstract void setStreamlineStepLength(double value) throws AcrException;

	public abstract double getStreamlineStepLength() throws AcrException;

	/**
	 * setStreamlineIntegrationStepLength sets the step length for Integration.
	 * 
	 * @param length Scale of integration step length with respect to the cell size.
	 */
	public abstract void setStreamlineIntegrationStepLength(double length) throws AcrException;

	/**
	 * getStreamlineIntegrationStepLength gets the step length for Integration.
	 * 
	 * @return The current streamline integration step length.
	 * @throws AcrException
	 */
	public abstract double getStreamlineIntegrationStepLength() throws AcrException;

	/**
	 * setStreamlineColorConstant sets the streamline to a constant color.
	 */
	public abstract void setStreamlineColorConstant() throws AcrException;

	public abstract void setStreamlineColorConstant(Color streamlineColor) throws AcrException;

	public abstract void setStreamlineColorConstant(float red, float green, float blue) throws AcrException;

	/**
	 * setStreamlineColorToColorByScalar colors the streamline by the scalar.
	 */
	public abstract void setStreamlineColorToColorByScalar() throws AcrException;

	public abstract void setStreamlineColorToColorByVectorMagnitude() throws AcrException;

	public abstract boolean isStreamlineColorConstant() throws AcrException;

	public abstract boolean isStreamlineColorToColorByScalar() throws AcrException;

	public abstract boolean isStreamlineColorToColorByVectorMagnitude() throws AcrException;

	/**
	 * Return the streamline color mode value.
	 * 
	 * @return The streamline color mode.
	 */
	public abstract int getStreamlineColorMode() throws AcrException;

	public abstract void setStreamlineModeSeedPoints() throws AcrException;

	public abstract void setStreamlineModeRake() throws AcrException;

	public abstract boolean isStreamlineModeSeedPoints() throws AcrException;

	public abstract boolean isStreamlineModeRake() throws AcrException;

	/**
	 * Return the streamline mode value.
	 * 
	 * @return The streamline mode.
	 */
	public abstract int getStreamlineModeSource() throws AcrException;

	public abstract void setStreamlineRake(int numberOfPoints, double xCenter, double yCenter, double zCenter, double xRadius, double yRadius, double zRadius) throws AcrException;

	public abstract void setStreamlineScalarRange(float min, float max) throws AcrException;

	public abstract void setStreamlineRainbow() throws AcrException;

	public abstract void setStreamlineGrayscale() throws AcrException;

	/**
	 * The logarithmic and custom streamline maps are optional, while setStreamlineRainbow and
	 * setStreamlineGrayscale must be implemented.
	 */
	public void setStreamlineLogRainbow() throws AcrException {
		throw new AcrException("GraphicsInterface::setStreamlineLogRainbow: Method not implemented in derived class.");

	}

	public void setStreamlineLogGrayscale() throws AcrException {
		throw new AcrException("GraphicsInterface::setStreamlineLogGrayscale: Method not implemented in derived class.");

	}
	
	public void setStreamlineCustomColorMap() throws AcrException {
		throw new AcrException("GraphicsInterface::setStreamlineCustomColorMap: Method not implemented in derived class.");
	}

	///////////////////
	// Geometry Stuff
	///////////////////

	/**
	 * Makes the graphics mesh from the data set.
	 * 
	 * @param dataSet DataSet object.
	 * @throws AcrException
	 */
	public abstract void makeGraphicsMesh(DataSet dataSet) throws AcrException;

	public abstract void makeMeshTransparent(boolean makeTransparent) throws AcrException;

	public abstract void makePostprocessingDataSet(DataSet dataSet) throws AcrException;

	public abstract void showMesh(boolean show) throws AcrException;

	public abstract void showOutline(boolean show) throws AcrException;

	/**
	 * @param show True to show the ruler.
	 */
	public abstract void showRuler(boolean show) throws AcrException;

	public abstract String getRegionName(final int i) throws AcrException;

	public abstract void makeGraphicsRegion(final Region region, int color) throws AcrException;

	/**
	 * Takes the region at this index out of the view, as makeGraphicsRegion put it there; the
	 * regions after it move down one index, as in the dataset.
	 */
	public abstract void deleteGraphicsRegion(final int index) throws AcrException;

	public abstract void selectRegionByIndex(final int regionIndex) throws AcrException;

	public abstract void setRegionsVisibility(final boolean makeVisible) throws AcrException;

	public abstract void setRegionVisibility(final boolean makeVisible, final int index) throws AcrException;

	/**
	 * Returns the current color of the region.
	 * 
	 * @param index The index of the region in question.
	 * @return The java color at that index.
	 * @throws AcrException
	 */
	public abstract Color getRegionColor(final int index) throws AcrException;

	/**
	 * Sets the color of the region.
	 * 
	 * @param index Integer index of the region in question.
	 * @param color The java color to set.
	 * @throws AcrException
	 */
	public abstract void setRegionColor(final int index, final Color color) throws AcrException;

	public abstract boolean getRegionsVisibility() throws AcrException;

	public abstract boolean getRegionVisibility(final int index) throws AcrException;

	/**
	 * Sets a region or a boundary to be displayed as a wireframe.
	 * 
	 * @param isVisible Boolean value equal to true if visible.
	 * @param index     Integer index of the region to make visible.
	 * @throws AcrException
	 */
	public void showRegionWireFrame(boolean isVisible, int index) throws AcrException {
		// Wireframe display of a single region is optional. This base version throws for every
		// index.
		throw new AcrException("GraphicsInterface: Unimplemented Method: showRegionWireFrame");
	}

	/**
	 * Sets a region or a boundary to be transparent or opaque. Note that making
	 * the wrong region transparent may result in few or no regions being visible
	 * if bounding regions of the dataset are made transparent.
	 * 
	 * @param id              Integer index or region.
	 * @param makeTransparent Boolean value equal to true will make the region
	 *                        transparent.
	 * @throws AcrException
	 */
	public abstract void makeRegionTransparent(int id, final boolean makeTransparent) throws AcrException;

	/**
	 * Make all regions transparent or opaque.
	 * 
	 * @param makeTransparent Boolean value equal to true will make the region
	 *                        transparent.
	 * @throws AcrException
	 */
	public abstract void makeAllRegionsTransparent(boolean makeTransparent) throws AcrException;

	/**
	 * Sets the opacity of a region or a boundary. Note that making the wrong
	 * region transparent may result in few or no regions being visible if
	 * bounding regions of the dataset are made transparent.
	 * 
	 * @param id      Integer index or region.
	 * @param opacity The float opacity of this region: 0.0f (transparent) to 1.0f
	 *                (opaque).
	 * @throws AcrException
	 */
	public void makeRegionTransparent(int id, final float opacity) throws AcrException {
		// Passing a float opacity, such as 0.5f, selects this optional overload. Passing true or
		// false selects the abstract boolean version, which every back end provides.
		throw new AcrException("GraphicsInterface: Unimplemented Method: makeRegionTransparent");
	}

	/**
	 * Make all regions have the opacity.
	 * 
	 * @param opacity The float opacity of all regions: 0.0f (transparent) to 1.0f
	 *                (opaque).
	 * @throws AcrException
	 */
	public void makeAllRegionsTransparent(float opacity) throws AcrException {
		// Passing a float selects this optional overload. The boolean overload is abstract and
		// always available.
		throw new AcrException("GraphicsInterface: Unimplemented Method: makeRegionTransparent");
	}

	public abstract void makeSgrid(StructuredDataSet sDataSet) throws AcrException;

	public abstract void makeGridless(DataSet dataSet) throws AcrException;

	///////////////////
	// Rendering Stuff
	///////////////////

	public abstract void prepareGeometryPanelForPrinting() throws AcrException;

	public abstract void prepareGeometryPanelAfterPrinting() throws AcrException;

	/**
	 * This declares no checked exception, so implementations must handle any AcrException
	 * themselves.
	 */
	public abstract void repaint();

	/* Geometry Panel Camera Stuff */

	/**
	 * Resets the camera with all visible objects used to set the perspective of the
	 * object.
	 */
	public abstract void resetCamera() throws AcrException;

	/**
	 * Unlike resetCamera, this declares no checked exception. Any failure must be handled inside
	 * the implementation.
	 */
	public abstract void resetCameraToVisibleObjects();

	/**
	 * Set the preferred colors (foreground and background) of the Geometry window
	 * canvas renderer.
	 * 
	 * @param fgColor The foreground color.
	 * @param bgColor The background color.
	 * @throws AcrException
	 */
	public abstract void setWindowColors(Color fgColor, Color bgColor) throws AcrException;

	public abstract boolean isRotateOff() throws AcrException;

	public abstract void rotateOff() throws AcrException; // Rotation off means mouse is not used for rotating.

	public abstract void rotateOn() throws AcrException; // Mouse will be enabled for rotating.

	public abstract void setMouseDragModeDefault() throws AcrException; // Set the style of the actor (rotate, translate,
																		// zoom, etc.) to its factory default.

	public abstract void setMouseDragModeToRotate() throws AcrException; // Mouse dragged reacts with rotation.

	public abstract void setMouseDragModeToTranslate() throws AcrException; // Mouse dragged reacts with translation.

	public abstract void setMouseDragModeToZoom() throws AcrException; // Mouse dragged reacts with zoom.

	public abstract void setMouseDragModeToSpin() throws AcrException; // Mouse dragged reacts with spin.

	public abstract void setMouseDragModeToMove3DCursor() throws AcrException; // Mouse dragged moves a 3D cursor.

	/**
	 * Resets the given camera.
	 * 
	 * @param activeCamera
	 * @throws AcrException
	 */
	public abstract void resetCamera(final int activeCamera) throws AcrException;

	public abstract void setGeometryWindowToFront() throws AcrException;

	/**
	 * Save image of the geometry view window.
	 * 
	 * @param path          Location to save image file.
	 * @param fileType      Type of file.
	 * @param magnification Magnification of the image.
	 * @throws AcrException
	 */
	public abstract void saveGeometryAsImage_2(String path, int fileType, int magnification) throws AcrException;

	public abstract void removeAllActors() throws AcrException;

	public abstract void resetCameraToDataSet() throws AcrException;

	public abstract void resetCameraToDataSet(final int index) throws AcrException;

	public abstract void setCameraProperties(double[] position, double[] focalPoint, double[] viewUp,
			double[] direction, double[] clippingRange, double[] windowCenter, double[] parallelScale,
			double[] viewAngle, double thetaX, double thetaY, boolean isParallelProjection, double focalDisk)
			throws AcrException;

	/**
	 * The String array form declares no AcrException, unlike the typed overload. An implementation
	 * must deal with malformed entries itself.
	 */
	public abstract void setCameraProperties(final String[] cameraSettings);

	public abstract void updateCursorInfo() throws AcrException;

	/**
	 * Returns the camera settings as properties.
	 * 
	 * @return The camera settings.
	 * @throws AcrException
	 */
	public abstract Properties getCameraSettings(Properties props) throws AcrException;

	/**
	 * Gets the camera settings as a String.
	 * 
	 * @return cameraSettings The camera settings.
	 * @throws AcrException
	 */
	public abstract String getCameraSettingsAsString() throws AcrException;

	public abstract String getContourValue(int i) throws AcrException;

	public abstract int searchCellNumber(double x, double y) throws AcrException;
	
	public abstract int getCursorCellNumber() throws AcrException;
	
	public abstract int searchCellNumber(double x, double y, double z) throws AcrException;

	/**
	 * Reset Object Scale to that of the Data Set.
	 * 
	 * @param dataSet
	 */
	public abstract void resetObjectScale(DataSet dataSet);

	
	/**
	 * Performs scale transformation then translation on the grid data.
	 *
	 */
	public void doModifyGridScaleAndAdd(final int axis, final double numToScaleBy, final double offset)  throws AcrException{ 
		// An override is to scale first and then add the offset. For example, 2.0 with a scale of
		// 3 and an offset of 1 gives 7; adding first would give 9.
		throw new AcrException("Dummy method call. Override in derived class: doModifyGridScaleAndAdd.");
	}
	
	/**
	 * Rotates the grid data by the given degrees.
	 */
	public void doAcrRotateDegrees(final int axis, final int pointsIn_i, final double angle, final double offset)  throws AcrException{ 
		// Rotating the grid data is optional. This base version always throws.
		throw new AcrException("Dummy method call. Override in derived class: doAcrRotateDegrees.");
	}
	
	///////////
	// 3D Text
	///////////
	
	public String[] getTextAvailableFontFaces() throws AcrException{
		// The text methods form one optional group, and every one of them throws here. A back end
		// that supports text must override them all. If it overrides only addText, calls such as
		// getNumberOfTextStrings still throw.
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	public int getNumberOfTextStrings() throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	public void setNumberOfTextStrings(int i) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	public boolean isTextVisible(int id) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");	
	}
	
	public void setTextVisible(int id, boolean visibility) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Whether the last text actor is visible.
	 *
	 * @return Visibility of the last text actor.
	 * 
	 * @throws AcrException
	 */
	public boolean isTextVisible() throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Shows or hides the last text actor.
	 *
	 * @param      visibility  Sets visibility of the last text actor.
	 * 
	 * @throws AcrException
	 */
	public void setTextVisible(boolean visibility) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	

    public void addText(String text) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}

    public void addText(String text, String fontFace, int textSize, boolean bold, boolean italic, Color textColor, int dispX, int dispY) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	public void setTextColor(int textActorIndex, Color textColor) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	public void setTextBold(int textActorIndex, boolean bold) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	public void setTextItalics(int id, boolean italics)  throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");	
	}
	
	public void setTextFontFace(int textActorIndex, final String fontFace) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	public void setTextFontSize(int textActorIndex, int textSize) throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	/**
	 * Java overload resolution picks this version when both coordinates are int. If either
	 * coordinate is a double, the double version below is chosen instead.
	 */
	public void setTextPosition( int textActorIndex, int dispX, int dispY)  throws AcrException{
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	/**
	 * In Java, synchronized is not inherited. An override that needs locking must declare
	 * synchronized itself.
	 */
	public synchronized void setTextPosition(int textActorIndex, double x, double y) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	public void setTextString(int textActorIndex, String text) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Gets the time of the current contour variable.
	 * @return double The time of the contour variable or 0.0 if no contour
	 * variable is set.
	 */
	public double getContourVariableTime() throws AcrException {
		// The method returns 0.0 when no contour variable is set. The result is the same for a
		// variable whose time is 0.0, so callers cannot tell the two cases apart from the value
		// alone.
		double t = 0.0d;
		// The null check keeps the method usable before any contour variable has been chosen.
		if(null != _contourVariable0) t = _contourVariable0.getTime();
		return t;
	}
	
	/**
	 * Sets a threshold to default colors.
	 * 
	 * @param min
	 * @param max
	 * @throws AcrException
	 */
	public void addThreshold(final float min, final float max) throws AcrException {
		// The threshold methods are another optional group, and each of them throws here. A back
		// end that supports thresholds must override the add, set, color, opacity and visibility
		// methods together.
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Sets a threshold to a specified color.
	 * 
	 * @param min Lowest value.
	 * @param max Highest value.
	 * @param color The color.
	 * @throws AcrException
	 */
	public void addThreshold(final float min, final float max, final Color color) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	/**
	 * Sets a threshold to a specified color and opacity.
	 * 
	 * @param min Lowest value.
	 * @param max Highest value.
	 * @param color The color.
	 * @param opacity Opacity of color 0.0f transparent to 1.0f opaque.
	 * @throws AcrException
	 */
	public void addThreshold(final float min, final float max, final Color color, final float opacity) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Gets the number of thresholds.
	 * 
	 * @return number of thresholds.
	 */
	public int getNumberOfThresholds() {
		// This returns 0 rather than throwing, unlike the rest of the threshold group. Callers can
		// therefore ask any back end, and a loop from 0 to the count minus 1 simply does nothing.
		return 0;
	}

	/**
	 * Sets a threshold to default colors.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param min Lowest value.
	 * @param max Highest value.
	 * @throws AcrException
	 */
	public void setThreshold(int thresholdID, final float min, final float max) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	/**
	 * Sets a threshold to a specified color.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param min Lowest value.
	 * @param max Highest value.
	 * @param color The color.
	 * @throws AcrException
	 */
	public void setThreshold(int thresholdID, final float min, final float max, final Color color) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");	
	}

	/**
	 * Sets a threshold to a specified color and opacity.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param min Lowest value.
	 * @param max Highest value.
	 * @param color The color.
	 * @param opacity Opacity of color 0.0f transparent to 1.0f opaque.
	 * @throws AcrException
	 */
	public void setThreshold(int thresholdID, final float min, final float max, final Color color, final float opacity) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");	
	}
	
	/**
	 * Sets the color of threshold.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param color The color.
	 * @throws AcrException
	 */
	public void setThresholdColor(int thresholdID, Color color) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");	
	}

	/**
	 * Sets the opacity of threshold.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param opacity The opacity from 0.0f (transparent) to 1.0f (opaque).
	 * @throws AcrException
	 */
	public void setThresholdOpacity(int thresholdID, float opacity) throws AcrException {
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	/**
	 * Set the visibility of a threshold.
	 * 
	 * @param thresholdID The ID of the threshold.
	 * @param visibility
	 * @throws AcrException
	 */
	public void setThresholdVisibility(int thresholdID, final boolean visibility) throws AcrException {
		// The ID given here must be one that the back end has issued. Its validity is not checked
		// in the base class.
		throw new AcrException("Dummy method call. Override in derived class:");
	}

	/**
	 * Set the visibility of all thresholds.
	 * 
	 * @param visibility
	 * @throws AcrException
	 */
	public void setThresholdVisibility(final boolean visibility) throws AcrException {
		// The overload without an ID applies to all thresholds at once. In this base class it
		// throws, just like the single-threshold form.
		throw new AcrException("Dummy method call. Override in derived class:");
	}
	
	
}
