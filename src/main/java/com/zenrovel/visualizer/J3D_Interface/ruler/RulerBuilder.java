package com.zenrovel.visualizer.J3D_Interface.ruler;

import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Text3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

/**
 * Base for axis rulers. Subclasses fill _lineCoordinates from the data box and write transformed
 * copies into _lineCoordinatesToDraw, which the line geometry reads by reference.
 */
public abstract class RulerBuilder extends BranchGroup {

	protected String [] _markerLabels;
	protected double [] _markerLocations;
	protected String _axisLabelText;

	/* statics*/
	protected static final Font3D _MARKER_FONT = new Font3D(
			new Font("Dialog", Font.BOLD,10), null );
	protected static final Font3D _LABEL_FONT = new Font3D(
			new Font("Dialog", Font.PLAIN,1), null );
	protected Text3D _axisLabel;

	/*Constants*/
	protected static final float _SCALE = 256f;
	/**
	 * 256/50 = 5.12, which makes _MARKER_OFFSET 17.92 and _LABEL_OFFSET 30.72 in the same units.
	 */
	protected static final float _MARKER_WIDTH = 5.12f; //(256/50)
	protected static final float _MARKER_OFFSET = 1f*_MARKER_WIDTH*3.5f;
	protected static final float _LABEL_OFFSET = 1f* _MARKER_WIDTH*6;
	protected static final float _RULER_OFFSET = 0.015f;



	/*Labels X Min, X Max...*/
	//format function applied to 4 decimals
	protected DecimalFormat df = new DecimalFormat("0.0000");

	/*Text color*/
	private final Color3f _LABEL_COLOR = new Color3f(Color.black);
	private final Color3f _RULER_COLOR = new Color3f(Color.darkGray);

	/*Text attributes*/
    protected Appearance _rulerLabelAppearance;
	private ColoringAttributes _rulerLabelColorAttributes;
	private Color3f _rulerLabelColor = _LABEL_COLOR;

	/*Line attributes*/
    protected Appearance _rulerAppearance;
	private ColoringAttributes _rulerColorAttributes;
	private Color3f _rulerColor = _RULER_COLOR;

	protected double  _start=0,_mid=0,_end=0;
	protected String  _leftLabel, _midLabel, _rightLabel;

	/*Percents for markers*/
	protected final double _START_PERCENT = 0, _MID_PERCENT = 0.5, _END_PERCENT = 1;

	/*Ruler data values*/
	protected float [] _normalizedBoundingBox;
	protected float [] _dataBoundingBox;

	/* bounding box extremes*/
	protected double _xmin,_xmax,
	_ymin,_ymax,
	_zmin,_zmax;

	// contains the ruler coordinates
	protected float [] _lineCoordinates = new float[24];

	/* ruler visible data values*/
	protected float [] _lineCoordinatesToDraw = new float[24];

	//ruler line Array
	protected LineArray _lines;

	/*Ruler Text Updater*/
	protected GeometryUpdater _gu;

	/**
	 * ruler transformation
	 * */
        public Transform3d _tr;
	protected Transform3d _trRuler;

	protected Acr_J3D_Interface _graphics_interface;

        public RulerBuilder(GeometryUpdater gu, Acr_J3D_Interface graphics_interface){
		_gu = gu;

		_graphics_interface = graphics_interface;

		// These capabilities let ruler parts be added, replaced or detached after the group is
		// live, and they must be set before that.
		this.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		this.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		this.setCapability(BranchGroup.ALLOW_DETACH);

		// This runs inside the base constructor, before subclass field initializers and
		// constructor bodies, so an override cannot rely on subclass state.
		this.initialize();
	}

	/*Initialize the ruler*/
	public abstract void initRuler();

	/*Transform the ruler*/
	public abstract void transformRuler();

	/*Set the axis label*/
	protected abstract void setAxisLabel(String s);

	/*Set the location of the markers*/
	protected abstract void set_markerLocations(double [] d);

	/*Set the label for each marker*/
	protected abstract void setMarkerLabels(String [] s);

	/*Set the normalized bounding box around the data/axes
	 * The coordinates should be expressed in a range from -1 to 1
	 * @param f
	 */
	public void setNormalizedRulerOutline(float f[]){
		// The array is kept by reference. The extremes are recomputed only here, so later edits to
		// it do not reach getLengthX and its siblings.
		_normalizedBoundingBox = f;
                this.setMinMaxValues( _normalizedBoundingBox );
	}

	/**
	 * Here we calculate the minimum and maximum for x, y, z
	 * of the ruler outline
	 * @param f
	 */
	protected void setMinMaxValues(float f[]){

		// Starts from opposite extremes so the first triple sets both bounds. Example: {0,0,0,
		// 2,-1,3} gives x 0..2, y -1..0, z 0..3. An empty array leaves min at MAX_VALUE and max at
		// -MAX_VALUE, making the lengths negative infinity. Values after the last full triple are
		// ignored.
		double xmin=Double.MAX_VALUE,xmax=-Double.MAX_VALUE,
		ymin=Double.MAX_VALUE,ymax=-Double.MAX_VALUE,
		zmin=Double.MAX_VALUE,zmax=-Double.MAX_VALUE;

		/*x, y, z triples*/
		for(int j = 0;j<f.length/3;j++){
                    int i=j*3;
			xmin = Math.min(xmin,f[i]);
			xmax = Math.max(xmax,f[i]);

			ymin = Math.min(ymin,f[i+1]);
			ymax = Math.max(ymax,f[i+1]);

			zmin = Math.min(zmin,f[i+2]);
			zmax = Math.max(zmax,f[i+2]);
		}

		_xmin = xmin;
		_xmax = xmax;

		_ymin = ymin;
		_ymax = ymax;

		_zmin = zmin;
		_zmax = zmax;
	}

	/*Set data limits*/
	public void setDataValues(float f[]){
		// Kept by reference. The X ruler reads its first six values as two x, y, z points.
		_dataBoundingBox = f;
	}


	/*Provided a coordinate location creates a transform group
	 * holding a billboard that faces the viewer*/
	protected TransformGroup fixTransformGroup(Point3f P) {

		TransformGroup tgText = new TransformGroup();
		tgText.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		tgText.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

		/*Billboard on transform group will keep text facing the viewer*/
		Billboard bb = new Billboard(tgText,Billboard.ROTATE_ABOUT_POINT,P);
		// A behavior runs only while the view's activation volume meets these bounds, here a
		// radius of 100 around the origin.
		bb.setSchedulingBounds(new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0));
		tgText.addChild(bb);

		return tgText;
	}

	/*  Sets a default line and color appearance  for the ruler*/
	protected Appearance initRulerAppearance() {

		_rulerAppearance = new Appearance();
		_rulerAppearance.setCapability( 8 );
		_rulerAppearance.setCapability( 9 );

		/*Line 3D color*/
		_rulerColorAttributes = new ColoringAttributes();
		_rulerColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
		_rulerColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		_rulerColorAttributes.setColor(_rulerColor);
		_rulerColorAttributes.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

		/* Set appearance for ruler*/
		_rulerAppearance.setColoringAttributes(_rulerColorAttributes);

		LineAttributes atts = new LineAttributes();
		atts.setLineWidth(1f);
		atts.setLineAntialiasingEnable(true);
		_rulerAppearance.setLineAttributes(atts);

		return _rulerAppearance;
	}

	/*Set text ruler color*/
        public void setRulerColor(Color3f color){

		// Needs both initLabelAppearance and initRulerAppearance to have run first; otherwise
		// these attributes are still null.
		_rulerLabelColorAttributes.setColor(color);

		_rulerColorAttributes.setColor(color);
	}

	/*Initialize the text lables*/
	protected Appearance initLabelAppearance(){


		_rulerLabelAppearance = new Appearance();
		_rulerLabelAppearance.setCapability( 8 );
		_rulerLabelAppearance.setCapability( 9 );

		_rulerLabelColorAttributes = new ColoringAttributes();
		_rulerLabelColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
		_rulerLabelColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
                _rulerLabelColorAttributes.setColor(_rulerLabelColor);
		_rulerLabelColorAttributes.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

		_rulerLabelAppearance.setColoringAttributes(_rulerLabelColorAttributes);

		return _rulerLabelAppearance;
	}

	/*BoundingBox dimensions methods*/
	protected double getLengthX(){ return _xmax-_xmin;}
	protected double getLengthY(){ return _ymax-_ymin;}
	protected double getLengthZ(){ return _zmax-_zmin;}

	protected abstract void setLinesCoordinates();


	public abstract void rotateRuler(float x,float y,float z,double u,double v);
	public abstract void translateRuler(double xoff,double yoff,double zoff);
	public abstract void scaleRuler(float x,float y,float z, double sc);

        public void setParentTransform( Transform3d _tranform )
	{
		_tr = _tranform;
	}

	/*initialize the markers and texts*/
	public void initialize() {

	}

	/**
	 * Must run before the geometry is attached to a live shape, because Java 3D rejects capability
	 * changes after that.
	 */
	protected void setGeometryCapabilities() {

		_lines.setCapability(1);
		_lines.setCapability(0);
		_lines.setCapability(19);

		_lines.setCapability(21);

		_lines.setCapability(9);
		_lines.setCapability(10);
		_lines.setCapability(4);

		_lines.setCapability(5);
		_lines.setCapability(14);
		_lines.setCapability(14);
	}


	/**
	 * Returns the largest absolute value in f; {0.3, -0.8, 0.5} gives 0.8. An empty array throws
	 * on f[0].
	 */
	protected float getMaxMod(float [] f){

		float max = f[0]<0?-1f*f[0]:f[0];

		for(int i=1;i<f.length;i++){

			float mod = f[i]<0?-1f*f[i]:f[i];

			if(mod>max) max=mod;
		}
		return max;
	}


}
