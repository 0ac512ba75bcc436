package com.zenrovel.visualizer.J3D_Interface.ruler;

import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

/**
 *    YRulerBuilder implements the logic to build the YRuler.
 *     Contains methods for building the axis labels, ruler lines, and marker labels. 
 */


public class YRulerBuilder extends RulerBuilder
{
	/**
	 * Text the axis label is reset to on every initRuler call; setAxisLabel(String) can replace it
	 * only until initRuler runs again.
	 */
	private final String _AXIS_LABEL = "Y";


	/**
	 * Constructor.
	 * @param 'surface' the GeometryUpdater
	 * @param  'j3d_int' the Acr_J3D_Interface parent class
	 */
	public YRulerBuilder( GeometryUpdater surface, Acr_J3D_Interface j3d_int )
	{
		super(surface, j3d_int);
	}

	/**
	 * Initializer for the Y ruler.
	 * This method may be called when YRulerBuilder is instantiated or later to change the ruler set.
	 */
	public void initRuler() {
		// This order matters because buildAll reads the label text, marker labels and marker
		// locations. Marker values come from bounding box entries 0 and 6.
		setAxisLabel();
		setMarkerLabels(_dataBoundingBox[0], _dataBoundingBox[6]);
		setMarkerLocations();
		buildAll();
	}

	/**
	 * Sets the value of the axis label.
	 */
	public void setAxisLabel( String labelText ) {
		_axisLabelText = labelText;
	}
	
	/**
	 * Method set_markerLocations
	 * @param locations
	 */
	public void set_markerLocations(double[] locations){
		_markerLocations = locations;
	}

	/**
	 * Method setMarkerLabels
	 * @param labels
	 */
	public void setMarkerLabels(String[] labels){
		_markerLabels = labels;
	}

	/**
	 * Builds all the branch groups for this ruler.
	 */	
	private void buildAll()
	{     
		// Appearances are created first because every shape built below uses _rulerAppearance or
		// _rulerLabelAppearance.
		initLabelAppearance();
		initRulerAppearance();
		addChild(buildAxisLabel());     
		addChild(buildRulerLines());   
		addChild(buildMarkerLabels());
	}

	/**
	 *  Add the appropriate axis label to the axis.
	 */
	private BranchGroup buildAxisLabel()
	{
		BranchGroup bg = new BranchGroup();
		// ALLOW_DETACH lets this group be removed from a live scene graph later.
		bg.setCapability(BranchGroup.ALLOW_DETACH);

		// Axis label sits at the middle marker, below the marker labels
		Point3f labelPosition = new Point3f((float)_markerLocations[1] * 256.0f, -30.72f, 0.0f);
		// With ruler length L the x is 0.5 * L * 256, so L = 2 gives 256. The y of -30.72 is 0.12
		// of the 256 scale and sits below the marker labels at -17.92.
		TransformGroup tg = fixTransformGroup( labelPosition );
		_axisLabel = new Text3D();
		_axisLabel.setPosition( labelPosition );
		_axisLabel.setAlignment( _axisLabel.ALIGN_CENTER );
		_axisLabel.setFont3D( _LABEL_FONT );
		_axisLabel.setString( _axisLabelText );
		// These capabilities let the font and text be changed after the scene is live.
		_axisLabel.setCapability(Text3D.ALLOW_FONT3D_WRITE);
		_axisLabel.setCapability(Text3D.ALLOW_STRING_WRITE);

		Shape3D shape = new Shape3D( _axisLabel, _rulerLabelAppearance );
		// These capabilities let the label's appearance be read or replaced while live.
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

		tg.addChild( shape );
		bg.addChild( tg );   
		return bg;	   
	}

	/*******************************************************************************************
	 * Build all ruler lines: the ruler itself and a tick mark at each marker location.
	 */		
	private BranchGroup buildRulerLines()
	{
		BranchGroup bg = new BranchGroup();
		bg.setCapability(BranchGroup.ALLOW_DETACH);

		LineArray la;
		// One segment for the ruler plus one per tick, so three markers give 8 vertices.
		la = new LineArray(2 * _markerLocations.length + 2, LineArray.COORDINATES );

		int vertex = 0;
		// The ruler spans marker 0 to marker 2, so at least three locations are needed and index 2
		// must be the far end.
		la.setCoordinate(vertex++, new Point3d( _markerLocations[0]* 256, 0.0, 0.0 )); // start point
		la.setCoordinate(vertex++, new Point3d( _markerLocations[2]* 256, 0.0, 0.0 )); // end point

		for( int i = 0; i < _markerLocations.length; i++ ) {
			float x = (float) _markerLocations[i]* 256; 
			float y = 0.0f;
			float z = 0.0f;
			la.setCoordinate(vertex++, new Point3d( x, y, z ));
			// Each tick drops from the ruler to y -5.12, which is 0.02 of the 256 scale.
			la.setCoordinate(vertex++, new Point3d( x, -5.12f, 0.0f ));
		}

		Shape3D shape = new Shape3D( la, _rulerAppearance );
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		bg.addChild( shape );
		return bg;   
	}

	/************************************************************************************************** 
	 * Build the branch group of marker labels for this ruler. 
	 * This method builds the branch group with all three of the markers. 
	 * @return a BrancheGroup handle to the just created branch group.
	 */
	protected BranchGroup buildMarkerLabels(){
		BranchGroup bg = new BranchGroup();
		// set UserData of the node so that it can be identified among the other nodes
		bg.setUserData("MarkerLabels");
		bg.setCapability(BranchGroup.ALLOW_DETACH);

		// _markerLabels must hold at least as many entries as _markerLocations, or the label
		// lookup throws.
		for (int i=0; i<_markerLocations.length; i++)
		{
			float x = (float) _markerLocations[i]* 256;
			// A y of -17.92 (0.07 of 256) places the marker labels between the tick ends and the
			// axis label.
			float y = -17.92f;
			float z = (float) 0.0;
			Point3f labelPoint = new Point3f( x, y, z );
			TransformGroup tg = fixTransformGroup( labelPoint );
			Text3D label = new Text3D(_MARKER_FONT, _markerLabels[i], labelPoint);
			label.setAlignment( label.ALIGN_CENTER );
			Shape3D shape = new Shape3D( label, _rulerLabelAppearance);
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
			shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
			tg.addChild( shape );
			bg.addChild( tg );
		}     
		return bg;
	}

	/**
	 * Calls buildAll() to build Axis Labels, Marker Labels, and Ruler Lines
	 */
	public void buildRuler()
	{
		// Rebuilds from the current fields without recomputing labels or locations.
		buildAll();  
	}

	/**
	 * Sets the axis label for "Y".
	 */
	private void setAxisLabel()
	{
		setAxisLabel( _AXIS_LABEL );
	}

	/**
	 * Sets the marker labels for this ruler.
	 * @param min Low range of that dimension
	 * @param max High range of that dimension
	 */
	private void setMarkerLabels( double min, double max )
	{
		// Factors 0 and 1 make leftVal exactly min and rightVal exactly max. With min 0 and max 10
		// the values are 0, 5 and 10, formatted by df.
		double leftVal = min + ( ( max - min ) * 0.0d );
		double midVal = ( max + min ) * 0.5;
		double rightVal = min + ( ( max - min ) * 1.0d );

		_leftLabel = df.format( leftVal );
		_midLabel = df.format( midVal );
		_rightLabel = df.format( rightVal );

		// Labels are passed right to left, so location 0 shows the max value and location 2 the
		// min.
		setMarkerLabels(new String[]{_rightLabel,_midLabel,_leftLabel});
	}

	private void setMarkerLocations(){
		// Locations are in ruler units and are scaled by 256 when built. Length 2 gives 0, 1 and
		// 2, drawn at x 0, 256 and 512.
		double leftPosition =  getLengthY() * 0.0;
		double midPosition = getLengthY() * 0.5;
		double rightPosition = getLengthY() * 1.0;

		set_markerLocations(new double[]{leftPosition, midPosition, rightPosition});
	}

	/**
	 * Empty here because buildRulerLines sets the line coordinates itself.
	 */
	protected void setLinesCoordinates() {
	}

	/**
	 * Not supported by this ruler.
	 */	
	public void rotateRuler(float axis_x, float axis_y, float axis_z, double direction,
           	double angle) {}

	/**
	 * Not supported by this ruler.
	 */
	public void scaleRuler(float startX, float startY, float startZ, double scale) {}

	/**
	 * Not supported by this ruler.
	 */
	public void translateRuler(double dX, double dY, double dZ) {}

	/**
	 * Not supported by this ruler.
	 */
	public void transformRuler() {}
// End of class YRulerBuilder
}
