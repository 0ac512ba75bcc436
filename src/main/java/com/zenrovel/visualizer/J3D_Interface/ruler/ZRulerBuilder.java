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
 *    ZRulerBuilder implements the logic to build the ZRuler.
 *     Contains methods for building the axis labels, ruler lines, and marker labels. 
 */


public class ZRulerBuilder extends RulerBuilder
{
	/**
	 * Text the axis label is reset to on every initRuler call, overriding any earlier
	 * setAxisLabel(String).
	 */
	private final String _AXIS_LABEL = "Z";


	/**
	 * Constructor.
	 * @param 'surface' the GeometryUpdater
	 * @param  'j3d_int' the Acr_J3D_Interface parent class
	 */
	public ZRulerBuilder( GeometryUpdater surface, Acr_J3D_Interface j3d_int )
	{
		super(surface, j3d_int);
	}

	/**
	 * Initializer for the Z ruler.
	 * This method may be called when ZRulerBuilder is instantiated or later to change the ruler set.
	 */
	public void initRuler() {
		// The label, marker labels and locations must be set before buildAll, which reads all
		// three. Values come from bounding box entries 0 and 6.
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
		// Appearances come first since every shape built below uses one of them.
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
		  // ALLOW_DETACH lets this group be detached after the scene is live.
		  bg.setCapability(BranchGroup.ALLOW_DETACH);

		  // Axis label sits at the middle marker, below the marker labels
		  Point3f labelPosition = new Point3f((float)_markerLocations[1] * 256.0f, -30.72f, 0.0f);
		  // For length L the x is 0.5 * L * 256, so L = 4 gives 512. The y of -30.72 (0.12 of 256)
		  // keeps the label under the marker labels.
		  TransformGroup tg = fixTransformGroup( labelPosition );
		  _axisLabel = new Text3D();
		  _axisLabel.setPosition( labelPosition );
		  _axisLabel.setAlignment( _axisLabel.ALIGN_CENTER );
		  _axisLabel.setFont3D( _LABEL_FONT );
		  _axisLabel.setString( _axisLabelText );
		  // These capabilities let the text and font be rewritten while live.
		  _axisLabel.setCapability(Text3D.ALLOW_FONT3D_WRITE);
		  _axisLabel.setCapability(Text3D.ALLOW_STRING_WRITE);

		  Shape3D shape = new Shape3D( _axisLabel, _rulerLabelAppearance );
		  // These capabilities let the appearance be read or swapped while live.
		  shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
		  shape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		  shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		  shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

		  tg.addChild( shape );
		  bg.addChild( tg );   
		  return bg;	   
	  }

	/******************************************************************************************
	 * Build the ruler lines for this ruler: the ruler itself and a tick mark at each marker location.
	 */		
	private BranchGroup buildRulerLines()
	{
		BranchGroup bg = new BranchGroup();
		bg.setCapability(BranchGroup.ALLOW_DETACH);

		LineArray la;
		// Two vertices for the ruler and two per tick, so 3 markers give 8.
		la = new LineArray(2 * _markerLocations.length + 2, LineArray.COORDINATES );

		int vertex = 0;
		// Markers 0 and 2 are the ruler ends, so fewer than three locations throws.
		la.setCoordinate(vertex++, new Point3d( _markerLocations[0]* 256, 0.0, 0.0 ));
		la.setCoordinate(vertex++, new Point3d( _markerLocations[2]* 256, 0.0, 0.0 ));
		for( int i = 0; i < _markerLocations.length; i++ ) {
			float x = (float) _markerLocations[i]* 256.0f; 
			float y = 0.0f;
			float z = 0.0f;
			la.setCoordinate(vertex++, new Point3d( x, y, z ));
			// Ticks run from y 0 down to -5.12, which is 0.02 of the 256 scale.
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

		// Each location needs a matching entry in _markerLabels.
		for (int i=0; i<_markerLocations.length; i++)
		{
			float x = (float) _markerLocations[i]* 256;
			// A y of -17.92 (0.07 of 256) sits between the tick ends and the axis label.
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
		// Uses the current labels and locations as they stand; nothing is recomputed.
		buildAll();  
	}

	/**
	 * Sets the axis label for "Z".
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
	private void setMarkerLabels( double min, double max ) {
		// Factors 0 and 1 give exactly min and max. For min -2 and max 6 the values are -2, 2 and
		// 6 before formatting by df.
		double leftVal = min + ( ( max - min ) * 0.0d );
		double midVal = ( max + min ) * 0.5;
		double rightVal = min + ( ( max - min ) * 1.0d );

		_leftLabel = df.format( leftVal );
		_midLabel = df.format( midVal );
		_rightLabel = df.format( rightVal );

		// Labels go left to right, so location 0 shows the min value.
		setMarkerLabels(new String[]{_leftLabel, _midLabel, _rightLabel});
	}

	private void setMarkerLocations(){
		// Positions are in ruler units; length 4 gives 0, 2 and 4, drawn at x 0, 512 and 1024.
		double leftPosition = getLengthZ() * 0.0;
		double midPosition = getLengthZ() * 0.5;
		double rightPosition = getLengthZ() * 1.0;

		set_markerLocations(new double[]{leftPosition, midPosition, rightPosition});
	}

	  /**
	   * Intentionally empty; buildRulerLines sets the coordinates.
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

// End of class ZRulerBuilder
}
