package com.zenrovel.visualizer.J3D_Interface.ruler;

import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3f;

public class XRulerBuilder extends RulerBuilder {


	private final String _AXIS_LABEL = "X";

	public XRulerBuilder(GeometryUpdater gu, Acr_J3D_Interface acr_j3D_Interface){
		super(gu,acr_j3D_Interface);
		_trRuler = new Transform3d();
	}

	@Override
	public void initRuler() {

		// Order matters. The labels and locations read _dataBoundingBox,
		// so setDataValues must come first. update needs _lines,
		// which buildAll creates.
		this.setAxisLabel();
		this.setMarkerLabels(_dataBoundingBox[0],_dataBoundingBox[3]);
		this.setMarkerLocations();
		this.buildAll();
		this.update();

	}

	@Override
	protected void setAxisLabel(String  s) {
		_axisLabelText = s;
	}

	@Override
	protected void set_markerLocations(double [] d) {
		_markerLocations = d;
	}

	@Override
	protected void setMarkerLabels(String  [] s) {
		_markerLabels = s;
	}

	private void buildAll() {

		initLabelAppearance();
		initRulerAppearance();
		addChild(buildRulerLines());
	}

	private BranchGroup buildAxisLabel() {

		BranchGroup bgTextLabel = new BranchGroup();
		bgTextLabel.setCapability(BranchGroup.ALLOW_DETACH);

		Point3f P = new Point3f();

		TransformGroup transformGroup = fixTransformGroup(P);

		_axisLabel = new Text3D();
		_axisLabel.setPosition(P);
		_axisLabel.setAlignment(Text3D.ALIGN_CENTER);
		_axisLabel.setFont3D(_LABEL_FONT);
		_axisLabel.setString(_axisLabelText);
		_axisLabel.setCapability(1);
		_axisLabel.setCapability(3);

		Shape3D shape3dTextLabel = new Shape3D(_axisLabel, _rulerLabelAppearance);
		shape3dTextLabel.setCapability(18);
		shape3dTextLabel.setCapability(19);
		shape3dTextLabel.setCapability(14);
		shape3dTextLabel.setCapability(15);

		transformGroup.addChild(shape3dTextLabel);

		bgTextLabel.addChild(transformGroup);

		return bgTextLabel;
	}

	private BranchGroup buildRulerLines() {

		BranchGroup bg = new BranchGroup();
		bg.setCapability(BranchGroup.ALLOW_DETACH);

		//Line Geometry
		setLinesCoordinates();
		// The vertex count depends on _markerLocations, which setLinesCoordinates fills just
		// above. Three markers give 3*2+2 = 8 vertices, matching the 24 floats of the coordinate
		// arrays.
		_lines = new LineArray((_markerLocations.length*2)+2,
				GeometryArray.COORDINATES | GeometryArray.BY_REFERENCE);
		setGeometryCapabilities();

		//Fills line geometry ( by reference )
		_lines.setCoordRefFloat(_lineCoordinatesToDraw);

		//Line shape
		Shape3D shape3dLines;
		// The geometry reads _lineCoordinatesToDraw directly. Later changes are written into that
		// same array and announced through update().
		shape3dLines = new Shape3D(_lines, _rulerAppearance);

		shape3dLines.setCapability(18);
		shape3dLines.setCapability(19);
		shape3dLines.setCapability(14);
		shape3dLines.setCapability(15);

		bg.addChild(shape3dLines);

		return bg;

	}


	private BranchGroup buildMarkerLabels() {

		BranchGroup bgTextNumber = new BranchGroup();
		bgTextNumber.setUserData("MarkerLabels");
		bgTextNumber.setCapability(BranchGroup.ALLOW_DETACH);

		for(int i=0;i<_markerLocations.length;i++){

			/*The X position is taken from the _markerLocations double array*/
			float x = (float)_markerLocations[i]*_SCALE;

			Point3f P = new Point3f(x,-1f*_MARKER_OFFSET,0);

			TransformGroup transformGroup = fixTransformGroup(P);

			Text3D textNumber = new Text3D(_MARKER_FONT,_markerLabels[i],P);
			textNumber.setAlignment(Text3D.ALIGN_CENTER);

			Shape3D shape3dTextNumber = new Shape3D(textNumber, _rulerLabelAppearance);
			shape3dTextNumber.setCapability(18);
			shape3dTextNumber.setCapability(19);
			shape3dTextNumber.setCapability(14);
			shape3dTextNumber.setCapability(15);

			transformGroup.addChild(shape3dTextNumber);

			bgTextNumber.addChild(transformGroup);
		}

		return bgTextNumber;
	}

	public void buildRuler(){
		buildAll();
	}

	private void setAxisLabel() {
		this.setAxisLabel(_AXIS_LABEL);
	}

	private void setMarkerLabels(double xmin, double xmax) {
		//Start, middle, end labels

		double start = ((xmin+(xmax-xmin)*this._START_PERCENT));
		// Start, midpoint and end of xmin..xmax; xmin 2 and xmax 6 give 2.0000, 4.0000 and 6.0000.
		double mid = ((xmax+xmin)*this._MID_PERCENT);
		double end = ((xmin+(xmax-xmin)*this._END_PERCENT));

		_leftLabel = df.format(start);
		_midLabel = df.format(mid);
		_rightLabel = df.format(end);

		this.setMarkerLabels(new String [] {_leftLabel, _midLabel,_rightLabel});
	}

	/* Markers to be positioned relative to the data bounding box
	 * The data bounding box might not be the same size as the gl actor bounding box*/
	private void setMarkerLocations() {

		// Positions start at the data box x and step by the data box's own x span.
		double lengthX = _dataBoundingBox[3]-_dataBoundingBox[0];
		double xposFarLeft = _dataBoundingBox[0]+lengthX*this._START_PERCENT;
		double xposMiddle  = _dataBoundingBox[0]+lengthX*this._MID_PERCENT;
		double xposFarRight= _dataBoundingBox[0]+lengthX*this._END_PERCENT;

		this.set_markerLocations(new double [] { xposFarLeft,xposMiddle,xposFarRight });
	}


    /**
     * Base line from the data bounding box followed by one tick per marker.
    */
        protected void setLinesCoordinates(){

		// Fills all 24 floats. The base line takes the first two data points (6 floats), then each
		// of the 3 markers adds a two-point tick (6 floats each).
		int j=0,k=0;

		while(k<6) _lineCoordinates[j++] = _dataBoundingBox[k++];

		/*Base level*/
		// WARNING we are assuming that z = 0
		_lineCoordinates[ 1] -= _RULER_OFFSET;
		// Indices 1 and 4 are the y values of the two base points. Lowering them by 0.015 keeps
		// the ruler just under the data.
		_lineCoordinates[ 4] -= _RULER_OFFSET;

		setMarkerLocations();

		for(int i=0;i<_markerLocations.length;i++){

			float x = (float)_markerLocations[i];

			_lineCoordinates[j++] = x;
			/*Tick start at ruler level*/
			_lineCoordinates[j++] = _dataBoundingBox[1]-_RULER_OFFSET;;

			/*WARNING z = 0*/
			_lineCoordinates[j++] = 0;

			// Each tick runs from 0.015 to 0.035 below the first data point's y; with y = -1 that
			// is -1.015 to -1.035.
			_lineCoordinates[j++] = x;
			/*Tick end, below the ruler*/
			_lineCoordinates[j++] = _dataBoundingBox[1]-0.02f-_RULER_OFFSET;
			/*WARNING z = 0*/
			_lineCoordinates[j++] = 0;
		}

		/*Copy all points to the coordinates to draw*/
                for(int i=0;i<_lineCoordinates.length;i++){
			// _lineCoordinates keeps the untransformed points. Each transform call below takes it
			// as input and this array as output.
			_lineCoordinatesToDraw[i] = _lineCoordinates[i];
		}
	}

	private void update() {
		// The drawn by-reference coordinates are rewritten only inside the updater callback.
		_lines.updateData(new GeometryUpdater() {
			public void updateData(Geometry geometry) {
				_trRuler.transform(_lineCoordinates, 0, _lineCoordinatesToDraw,0, _lineCoordinates.length/3);
				_gu.updateData(geometry);
			}
		});
	}

	private void rulerShiftManagement() {



	}

	@Override
	public void transformRuler() {

		_graphics_interface.refreshCentreCoordinates0();

		_trRuler.setTransform(_tr);

		/*Apply all previous saved transforms*/
		update();
	}

	@Override
	public void rotateRuler(float x,float y,float z,double u,double v){
            // Rotation, unlike scale and translate, is applied whatever the outline size.
            _trRuler.rotateXYAdvanced(x,y,z,u,v);
		update();
	}

	@Override
	public void scaleRuler(float x,float y,float z,double sc){
            // Scaling is applied only while every outline coordinate has absolute value at most 1;
            // otherwise the ruler is left unchanged.
            if(this.getMaxMod(_graphics_interface._coordinatesOutlineToDraw )<=1){
                _trRuler.scaleAdvanced(x,y,z,sc);
				update();
			}
	}

	@Override
	public void translateRuler(double xoff,double yoff,double zoff){
            // Same bound as scaleRuler: no translation once any outline coordinate exceeds 1 in
            // absolute value.
            if(this.getMaxMod( _graphics_interface._coordinatesOutlineToDraw)<=1){
                _trRuler.translate(xoff, yoff, zoff);
				update();
			}
	}
}
