/*
 * Holds the state and scene-graph pieces shared by per-axis rulers: an axis line, three ticks at
 * 0, 50 and 100 percent of a span, an axis label and one text label per tick. The constructor
 * creates _tgRuler, hangs a Billboard on it and attaches it under this group. A subclass then
 * derives marker labels and locations from the values passed to setDataValues and builds line and
 * text shapes with the two appearances made here. Line vertices are kept in _lineCoordinates and
 * copied or transformed into _lineCoordinatesToDraw, which is the array the geometry reads.
 */
package com.zenrovel.j3DExt.graphicsInterface.graphics3D.ruler;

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
import javax.vecmath.Vector3f;

/**
 * Base class for building a ruler with marker labels along one axis of the data outline.
 * 
 */
public abstract class RulerBuilder extends BranchGroup
{

    protected String[] _markerLabels;
    protected double[] _markerLocations;
    protected String _axisLabelText;
    /**
     * Both fonts use a 1-point Dialog face with no extrusion, so the Text3D glyphs come out flat
     * and about one unit tall.
     */
    protected static final Font3D _MARKER_FONT = new Font3D(new Font("Dialog", Font.PLAIN, 1), null);
    protected static final Font3D _LABEL_FONT = new Font3D(new Font("Dialog", Font.PLAIN, 1), null);

    protected Text3D _axisLabel;

    /**
     * Multiplier for text-sized distances: the marker width is 5.12, the marker offset 17.92 and
     * the label offset 30.72 units. _RULER_OFFSET is not scaled and is applied directly to
     * data-space line coordinates.
     */
    protected final static float _SCALE = 256f;

    protected final static float _MARKER_WIDTH = .02f * _SCALE;

    protected final static float _MARKER_OFFSET = .07f * _SCALE;

    protected final static float _LABEL_OFFSET = .12f * _SCALE;

    protected final static float _RULER_OFFSET = .015f;

    
    /**
     * Formats marker values with exactly four decimals, so 4 becomes 4.0000; the decimal separator
     * follows the default locale.
     */
    protected DecimalFormat df = new DecimalFormat("0.0000");

    private final Color3f _LABEL_COLOR = new Color3f(Color.black);

    private final Color3f _RULER_COLOR = new Color3f(Color.darkGray);

    protected Appearance _rulerLabelAppearance;
    private ColoringAttributes _rulerLabelColorAttributes;
    private  Color3f _rulerLabelColor = _LABEL_COLOR;

    protected Appearance _rulerAppearance;
    private ColoringAttributes _rulerColorAttributes;
    private  Color3f _rulerColor = _RULER_COLOR;
    
    // markers are relative to axis length 1 or 100%

    protected double _start = 0.0;
    protected double _mid = 0.0;
    protected double _end = 0.0;

    protected String _leftLabel;
    protected String _midLabel;
    protected String _rightLabel;

    //markers in percent of data outline
    protected final double _START_PERCENT = 0.0;
    protected final double _MID_PERCENT = 0.5;
    protected final double _END_PERCENT = 1;

    protected float[] _normalizedBoundingBox;

    protected float[] _dataBoundingBox;

    //location of extreme values
    protected double _xmin;
    protected double _xmax;

    protected double _ymin;
    protected double _ymax;

    protected double _zmin;
    protected double _zmax;

    //coordinates relative to origin
    //6 are static
    //18 are variable
    protected float[] _lineCoordinates = new float[24];

    //coordinates after applying the parent transform
    protected float[] _lineCoordinatesToDraw = new float[24];
    
    //line Geometry
    protected LineArray _lines;

    // GeometyUpdater
    protected GeometryUpdater _gu;

    /**
     * Transform applied to _lineCoordinates when the line geometry is updated; it stays null until
     * setParentTransform is called.
     */
    Transform3d _tr;
    
    protected TransformGroup _tgRuler;
    protected TransformGroup _proxyTg;
    
    /**
     * initialize has to run before createBillBoard, because createBillBoard adds a Billboard to
     * the _tgRuler that initialize creates.
     */
    public RulerBuilder(final GeometryUpdater gu)
    {
        super();
        _gu = gu;

        setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        setCapability(BranchGroup.ALLOW_DETACH);

        initialize();
        createBillBoard();
    }

    public abstract void initRuler();
    protected abstract void setAxisLabel(final String axisLabel);
    
    protected abstract void set_markerLocations(final double[] _markerLocations);
    
    protected abstract void setMarkerLabels(final String[] _markerLabels);

    public void setNormalizedRulerOutline(final float[] dataOutline)
    {
        _normalizedBoundingBox = dataOutline;
        setMinMaxValues(_normalizedBoundingBox);
    }

    /**
     * Reads the outline as consecutive x, y, z triples and ignores any trailing values that do not
     * make a full triple. For {0,0,0, 2,1,3} the extents become x 0..2, y 0..1 and z 0..3. An
     * empty outline leaves each minimum at Double.MAX_VALUE and each maximum at its negative, so
     * the getLength methods then return negative infinity.
     */
    protected void setMinMaxValues(final float[] outline) {
        double xMin = Double.MAX_VALUE;
        double xMax = -Double.MAX_VALUE;

        double yMin = Double.MAX_VALUE;
        double yMax = -Double.MAX_VALUE;

        double zMin = Double.MAX_VALUE;
        double zMax = -Double.MAX_VALUE;

        for (int i = 0; i < outline.length / 3; i++) {

            final int posX = i * 3;
            xMin = Math.min(xMin, outline[posX]);
            xMax = Math.max(xMax, outline[posX]);

            yMin = Math.min(yMin, outline[posX + 1]);
            yMax = Math.max(yMax, outline[posX + 1]);

            zMin = Math.min(zMin, outline[posX + 2]);
            zMax = Math.max(zMax, outline[posX + 2]);
        }

        //save extremes
        _xmin = xMin;
        _xmax = xMax;
        
        _ymin = yMin;
        _ymax = yMax;

        _zmin = zMin;
        _zmax = zMax;
        }
	      
	  public void setDataValues(final float[] dataValues) {
		      _dataBoundingBox = dataValues;
	  }

	
    /**
     * Returns a transform group driven by a Billboard that rotates it around pos, so text added
     * under it keeps facing the viewer. The Billboard acts only while the view's activation region
     * meets the 1000-unit sphere around the origin.
     */
    protected TransformGroup fixTransformGroup(final Point3f pos) {
        TransformGroup tgLabel2D = new TransformGroup();
        tgLabel2D.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE); 
        tgLabel2D.setCapability(TransformGroup.ALLOW_TRANSFORM_READ); 

        // billboard rotating the group about the given point
        Billboard b2 = new Billboard(tgLabel2D, 1, pos);

        b2.setSchedulingBounds(new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 1000.0));
        tgLabel2D.addChild(b2);
        return tgLabel2D;
	}

  /**
   * Creates the line appearance, keeps it and its coloring attributes in fields, and returns it.
   * The read and write capabilities let setRulerColor change the color while the appearance is
   * live. Lines start dark gray and are drawn 0.1 pixel wide with antialiasing.
   */
  protected Appearance initRulerAppearance()
  {
	    _rulerAppearance =new Appearance();
	    //needed to obtain reference to primitive coloring attributes
	    _rulerAppearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
	
	    //to change color
	    _rulerAppearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
	
	
	    //define coloring attrib
	    _rulerColorAttributes = new ColoringAttributes();
	    // for access to primitive attributes
	    _rulerColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
	
	    _rulerColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
	    
	    
	    //set primitive attributes for color
	    _rulerColorAttributes.setColor(_rulerColor);
	
	    //set shading
	    _rulerColorAttributes.setShadeModel(ColoringAttributes.SHADE_GOURAUD); 

	    //we put primitive attributes in appearance
	    _rulerAppearance.setColoringAttributes(_rulerColorAttributes);
	   
	    LineAttributes la = new LineAttributes();
		la.setLineWidth(.1F);
	    
	    la.setLineAntialiasingEnable(true);
	  
	    _rulerAppearance.setLineAttributes(la);


    return _rulerAppearance;
	  
  }
    
	/**
	 * Recolors every shape that shares these two appearances, so the ruler lines and all labels
	 * change together. Both init appearance methods must have run first, because they create the
	 * coloring-attribute fields.
	 */
	public void setRulerColor(final Color3f color) {
		_rulerLabelColorAttributes.setColor(color);
		_rulerColorAttributes.setColor(color);
	}

  /**
   * Creates one appearance shared by the axis label and all marker labels, starting in black, so a
   * single color change reaches every label.
   */
  protected void initLabelAppearance()
  {
	  
	  _rulerLabelAppearance = new Appearance();
	  
	    //needed to obtain reference to primitive coloring attributes
	    _rulerLabelAppearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
	
	    //to change color
	    _rulerLabelAppearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
	    
	    //define coloring attrib
	    _rulerLabelColorAttributes = new ColoringAttributes();
	    // for access to primitive attributes
	    _rulerLabelColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
	
	    _rulerLabelColorAttributes.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
	    
	    //set primitive attributes for color
	    _rulerLabelColorAttributes.setColor(_rulerLabelColor);
	
	    //set shading
	    _rulerLabelColorAttributes.setShadeModel(ColoringAttributes.SHADE_GOURAUD); 

	    //we put primitive attributes in appearance
	    _rulerLabelAppearance.setColoringAttributes(_rulerLabelColorAttributes);
  }
  
  /**
   * Lengths come from the outline given to setNormalizedRulerOutline; before that call each one is
   * 0.
   */
  protected double getLengthX() {
	  return (_xmax - _xmin);
  }

  protected double getLengthZ() {
	  return (_zmax - _zmin);
  }
    
  protected double getLengthY( ) {
	  return (_ymax-_ymin);
  }
    
  protected abstract void setLinesCoordinates();
      
   
  public abstract void rotateRuler();
  
  
  public void setParentTransform(final Transform3d parentTransform) {
      _tr = parentTransform;
  }
  
	
	public void initialize() {

		 _tgRuler = new TransformGroup();
		  _tgRuler.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE); 
		  _tgRuler.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND); 
		  _tgRuler.setCapability(TransformGroup.ALLOW_CHILDREN_READ); 
		  _tgRuler.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE); 
		  _tgRuler.setCapability(TransformGroup.ALLOW_TRANSFORM_READ); 
	      
	      _proxyTg = new TransformGroup();
		  _proxyTg.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE); 
		  _proxyTg.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND); 
		  _proxyTg.setCapability(TransformGroup.ALLOW_CHILDREN_READ); 
		  _proxyTg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE); 
		  _proxyTg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ); 
	      
	}
	
	
	
	/**
	 * The Billboard is given the x axis as its rotation axis. Its scheduling sphere has radius
	 * 100, smaller than the 1000 used for the labels.
	 */
	public void createBillBoard() {
	      final Billboard b3 = new Billboard(_tgRuler, 0, new Vector3f(1f, 0f, 0f));
	        b3.setSchedulingBounds(new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 100.0));
	        _tgRuler.addChild(b3);
	        
	        addChild( _tgRuler);
	
	}
	
	
	/**
	 * Must run on a newly created _lines before that geometry becomes live or compiled, because
	 * capabilities cannot be set after that.
	 */
	protected void setGeometryCapabilities()
	{
		 //Capabilities needed for reading and updating the line geometry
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
  

}
