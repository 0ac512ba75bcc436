package com.zenrovel.j3DExt.graphicsInterface.graphics3D.ruler;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3f;

public class ZRulerBuilder extends RulerBuilder
{

    private final String _AXIS_LABEL = "Z";

    /**
     * Constructor
     */
    public ZRulerBuilder(final GeometryUpdater gu)
    {
        super(gu);
      
    }

    /**
     * Requires setDataValues and setNormalizedRulerOutline first. Labels and locations must exist
     * before buildAll, which indexes both.
     */
    public void initRuler()
    {
    	//set Z label
        setAxisLabel();
        
        //set labels of start/mid/end markers
        setMarkerLabels(_dataBoundingBox[2], _dataBoundingBox[8]);
        
        //set markers location
        setMarkerLocations();
        
        //build and add renderable objects
        buildAll();
    }

    protected void setAxisLabel(final String axisLabel)
    {
        _axisLabelText = axisLabel;
    }

    protected void set_markerLocations(final double[] _markerLocations)
    {
        this._markerLocations = _markerLocations;
    }

    protected void setMarkerLabels(final String[] _markerLabels)
    {
        this._markerLabels = _markerLabels;
    }

    
    private void buildAll()
    {
    	initLabelAppearance();
    	
    	initRulerAppearance();
    	
    	 // The appearances must be built above before any shape is created from them.
    	 addChild(buildRulerLines());
   	  this.addChild(buildAxisLabel());
 	  this.addChild(buildMarkerLabels());
    }


    private BranchGroup buildAxisLabel() {
        
    	BranchGroup draws = new BranchGroup();

        draws.setCapability(BranchGroup.ALLOW_DETACH);
    	
        Point3f textPos = new Point3f( 0.1f, 0.1f, 0.0f );

        

        TransformGroup tgA = fixTransformGroup(textPos);
      
        _axisLabel = new Text3D();
        
        _axisLabel.setPosition(textPos);
        _axisLabel.setAlignment(Text3D.ALIGN_CENTER);
        _axisLabel.setFont3D( _LABEL_FONT );
        _axisLabel.setString(_axisLabelText);
        _axisLabel.setCapability(1);
        _axisLabel.setCapability(3);

       Shape3D sh1 = new Shape3D(_axisLabel , _rulerLabelAppearance);
       sh1.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ); 
       sh1.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
       sh1.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
       sh1.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
       tgA.addChild(sh1);
       draws.addChild(tgA);
		return draws;
	      
	}


	private BranchGroup buildRulerLines()
  {
	  
	  BranchGroup draws = new BranchGroup();
	  draws.setCapability(BranchGroup.ALLOW_DETACH);
	  //Geometry where to ad the lines
	 //added 2 lines for axes and Marker  lines lines
	  _lines = new LineArray(2*_markerLocations.length + 2, 
                             GeometryArray.COORDINATES 
                             | GeometryArray.BY_REFERENCE);

	  setGeometryCapabilities();
	  
	  //set the coordinates of ruler in 3D space
	  setLinesCoordinates();
	  
	  //Assign them to Geometric array
	  _lines.setCoordRefFloat(_lineCoordinatesToDraw);

	  Shape3D sh =  new Shape3D(_lines, _rulerAppearance);
	  
	  sh.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ); 
	  sh.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
	  sh.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
      sh.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
	  draws.addChild(sh);
	  return draws;
  }

  /**
   * This method builds the Text3D labels of the markers
   */
  private BranchGroup buildMarkerLabels()
  {

	  BranchGroup draws = new BranchGroup();
	  draws.setUserData("MarkerLabels");
	  draws.setCapability(BranchGroup.ALLOW_DETACH);
	  for (int count = 0; count < _markerLocations.length; count++)
	  {
	      final double point = _markerLocations[count];
	
	      final float tmpx;
	      
	      tmpx = (float) point;
	
		  float tmp2 = (tmpx * _SCALE);
		  Point3f textPos = new Point3f(0f, -_MARKER_OFFSET, tmp2);
		  
	      TransformGroup tgMarker = fixTransformGroup(textPos);
	      Text3D textShape = new Text3D(_MARKER_FONT, _markerLabels[count],  textPos);
	      textShape.setAlignment(Text3D.ALIGN_CENTER);
	      Shape3D sh2 =  new Shape3D(textShape, _rulerLabelAppearance);
	      sh2.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ); 
	      sh2.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
	      sh2.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
          sh2.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
	      tgMarker.addChild(sh2);
	      
	      draws.addChild(tgMarker);
	  }
	            
		return draws;
  }

  public void buildRuler()
  {
      buildAll();
  }

  private void setAxisLabel()
  {
      setAxisLabel(_AXIS_LABEL);
  }

  /**
   * Example: start 2, end 10 gives "2.0000", "6.0000" and "10.0000".
   */
  private void setMarkerLabels(final double start, final double end)
  {
      //value of left marker
      final double leftValue = start + (end - start) * _START_PERCENT;

      //mid value
      final double midValue = (end + start) * _MID_PERCENT;

      //value of right marker
      final double rightValue = start + (end - start) * _END_PERCENT;
      
      _leftLabel = df.format(leftValue);
      _midLabel = df.format(midValue);
      _rightLabel = df.format(rightValue);
      
      
      //create an array for marker labels
      setMarkerLabels(new String[] 
      {
          _leftLabel, _midLabel, _rightLabel
      });
  }

  //assign the locations
  private void setMarkerLocations()
  {
	  	double start, mid, end;

		// The start is the first data value and the length is the data's own z span, so the end
		// marker meets the end of the axis line.
		double length = _dataBoundingBox[8] - _dataBoundingBox[2];
		start = (_dataBoundingBox[2] + (length) * _START_PERCENT);
	
		mid = _dataBoundingBox[2] + (length) * _MID_PERCENT;
	
		end = _dataBoundingBox[2] + (length) * _END_PERCENT;
	  
	  set_markerLocations(new double[]{start, mid, end});
  }

/**
 * Requires the 8 outline corners. The axis runs along the corners 0 and 2 (the z edge at
 * minimum x and y), moved off in y; each of the three markers adds a 6-float tick.
 */
protected void setLinesCoordinates()
  {
	  int count = 0;
	  for (int k = 0; k < 3; k++) _lineCoordinates[count++] = _dataBoundingBox[k];
	  for (int k = 6; k < 9; k++) _lineCoordinates[count++] = _dataBoundingBox[k];

	  _lineCoordinates[1] -= _RULER_OFFSET  ;
	  _lineCoordinates[4] -= _RULER_OFFSET  ;

	  setMarkerLocations();

	  for ( int i =0; i<  _markerLocations.length; i++ )
	  {
	      final float tmpz = (float) _markerLocations[i];
		  float ty = _dataBoundingBox[1];

		  _lineCoordinates[count++] = _dataBoundingBox[0];
	      _lineCoordinates[count++] = ty - _RULER_OFFSET;
	      _lineCoordinates[count++] = tmpz;

		  _lineCoordinates[count++] = _dataBoundingBox[0];
	      _lineCoordinates[count++] = ty - 0.02f - _RULER_OFFSET;
	      _lineCoordinates[count++] = tmpz;
	  }

      // Until a transform is applied, the drawn coordinates equal the untransformed ones.
      for (int p = 0; p < _lineCoordinates.length; p++)
      {
          _lineCoordinatesToDraw[p] = _lineCoordinates[p];
      }

  }

  /**
   * Requires setParentTransform and a built ruler.
   */
  public void rotateRuler()
  {
	  rulerShiftManagement();
      //transform to the new config inside the updater callback, then notify the updater
      _lines.updateData(new GeometryUpdater()
      {
          public void updateData(final Geometry geometry)
          {
              _tr.transform(_lineCoordinates, 0, _lineCoordinatesToDraw, 0,
                      _lineCoordinates.length / 3);
              _gu.updateData(geometry);
          }
      });

 
  }
  
  /**
   * Notify GeometryUpdater about updates
   * 
   */
  private void update()
  {   
      // Java3D runs the updater's callback, where by-reference data may be changed safely while
      // the geometry is live.
      _lines.updateData(_gu);
  }

  private void rulerShiftManagement() {
	  
	  
}

}
