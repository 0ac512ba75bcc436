package com.zenrovel.geom;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Vector;

/**
 * This is the abstract base class for shapes that can be used to define grid lines and contours.
 */
public abstract class BaseShape
implements Shape, Cloneable
{
	protected boolean			_drawTags;
	protected boolean			_showPoints;
	protected boolean			_visible;

	protected double			_minX;								//	Bounding box.
	protected double			_minY;
	protected double			_maxX;
	protected double			_maxY;

	protected Color				_color;
	protected double[]			_work;								//	Workspace.
	protected Ellipse2D.Float[]	_points0;						//	Draw selected point using points0
	protected Line2D.Float[]	_lines0;						//	Use the lines to draw the contours.
	protected int				_pointSize;
	/**
	 * The codes match getTypeAsString; any other value reads as "INVALID".
	 */
	protected int				_type;								//	0 external boundary, 1 zone, 2 interface, 3 hole.
	protected String			_name;								//	Name of the object.
	protected Vector			_tags;								//	Tags for the lines.

	protected doubleVector		_discretizedPoints;				//	Discretized points and tags.
	protected Vector			_discretizedTags;
	protected intVector			_numberOfDivisions;
	/**
	 * Incremented by both constructors and never decremented, so it counts every shape ever built,
	 * copies included.
	 */
	protected static int		_count	= 0;
	
	/**
	 * Default constructor
	 */
	protected BaseShape ()
	{
		_color					= Color.white;
		_lines0					= null;
		_showPoints				= true;
		_points0				= null;
		_work					= null;
		_pointSize				= 8;
		// The box starts inverted, so the first updateBoundingBox call sets min and max to that
		// point.
		_minX = _minY			= Double.MAX_VALUE;
		_maxX = _maxY			= -Double.MAX_VALUE;
		_visible				= true;
		_count++;
		_name					= null;
		// New shapes default to a zone.
		_type					= 1;								//	Zone.
		_tags					= new Vector ();
		_drawTags				= true;
		_discretizedPoints		= new doubleVector ();
		_discretizedTags		= new Vector ();
		_numberOfDivisions		= new intVector ();
	}	//	 BaseShape
	/**
	 * Copy Constructor
	 * @param shape
	 */
	protected BaseShape ( BaseShape shape )
	{
		// Color(r, g, b) is opaque, so the alpha of the source colour is not carried over.
		_color		= new Color ( shape._color.getRed (),
		shape._color.getGreen (),
		shape._color.getBlue () );
		
		// The drawing arrays are not copied. drawTags reads _lines0, so it fails on a fresh copy
		// until _lines0 is built.
		_lines0		= null;
		
		_showPoints	= shape._showPoints;

		_points0	= null;
		
		_work		= null;
		
		_pointSize	= shape._pointSize;
		
		_minX		= shape._minX;
		_minY		= shape._minY;
		_maxX		= shape._maxX;
		_maxY		= shape._maxY;
		_visible	= shape._visible;
		
		_count++;
		
		_name = shape._name;
		_type = shape._type;
		
		// Copies the list, but the String elements are shared.
		_tags		= (Vector) shape._tags.clone ();
		_drawTags	= shape._drawTags;

		int size = shape._discretizedPoints.size ();
		if ( size > 0 )
			_discretizedPoints = new doubleVector ( size, 32 );
		else
			_discretizedPoints = new doubleVector ();
		// Values are appended one by one, so the copy owns a separate list.
		for ( int i = 0; i < shape._discretizedPoints.size (); i++ )
			_discretizedPoints.append ( shape._discretizedPoints.elementAt ( i ) );
		_discretizedTags = (Vector) shape._discretizedTags.clone ();

		// If the source list is null, this one stays null too, and getNumberOfDivisionsAt will
		// then fail.
		if ( null != shape._numberOfDivisions )
		{
			_numberOfDivisions = new intVector ();
			for ( int i = 0; i < shape._numberOfDivisions.size (); i++ )
				_numberOfDivisions.append ( shape._numberOfDivisions.get ( i ) );
		}
	}	//	Copy Constructor

	/**
	 * Returns a copy of this shape.
	 * 
	 * @return
	 */
	public abstract Object clone ();

	/**
	 * copy
	 * @param shape
	 */
	public void copy ( BaseShape shape )
	{
		//	Safety check.
		if ( !copy2 ( shape ) )
			return;

		// copy2 runs first. When it returns false, none of the base fields change.
		_color = new Color (	shape._color.getRed (),
		shape._color.getGreen (),
		shape._color.getBlue () );

		_lines0 = null;
		// Unlike the copy constructor, copy clones each line and point so the two shapes share no
		// drawing objects.
		if ( null != shape._lines0 && shape._lines0.length > 0 )
		{
			_lines0 = new Line2D.Float[shape._lines0.length];
			for ( int i = 0; i < _lines0.length; i++ )
				_lines0[i] = (Line2D.Float) shape._lines0[i].clone ();
		}

		_showPoints = shape._showPoints;

		_points0 = null;
		if ( null != shape._points0 && shape._points0.length > 0 )
		{
			_points0 = new Ellipse2D.Float[shape._points0.length];
			for ( int i = 0; i < _points0.length; i++ )
				_points0[i] = (Ellipse2D.Float) shape._points0[i].clone ();
		}

		_pointSize = shape._pointSize;
		_minX = shape._minX;
		_minY = shape._minY;
		_maxX = shape._maxX;
		_maxY = shape._maxY;
		_visible = shape._visible;

		_name = shape._name;
		_type = shape._type;

		_tags.clear ();
		// An empty source leaves this shape with its own cleared list. A non-empty source replaces
		// it with a clone.
		if ( null != shape._tags && shape._tags.size () > 0 )
			_tags = (Vector) shape._tags.clone ();
		_drawTags = shape._drawTags;

		int size = shape._discretizedPoints.size ();
		if ( size > 0 )
			_discretizedPoints = new doubleVector ( size, 32 );
		else
			_discretizedPoints = new doubleVector ();
		for ( int i = 0; i < shape._discretizedPoints.size (); i++ )
			_discretizedPoints.append ( shape._discretizedPoints.elementAt ( i ) );
		_discretizedTags = (Vector) shape._discretizedTags.clone ();

		// A null source list leaves this shape's existing divisions untouched.
		if ( null != shape._numberOfDivisions )
		{
			_numberOfDivisions = new intVector ();
			for ( int i = 0; i < shape._numberOfDivisions.size (); i++ )
				_numberOfDivisions.append ( shape._numberOfDivisions.get ( i ) );
		}
	}	//	copy

	/**
	 * Subclass part of copy; copy stops when this returns false.
	 * @param shape
	 * @return
	 */
	protected abstract boolean copy2 ( BaseShape shape );
	
	/**
	 * getCount
	 * @return
	 */
	public static int getCount ()
	{
		return _count;
	}
	/**
	 * getName
	 * @return
	 */
	public String getName ()
	{
		return _name;
	}
	/**
	 * setName
	 * @param name
	 */
	public void setName ( String name )
	{
		_name = name;
	}	//	setName
	/**
	 * getType
	 * @return
	 */
	public int getType ()
	{
		return _type;
	}	//	getType
	/**
	 * setType
	 * @param type
	 */
	public void setType ( int type )
	{
		_type = type;
	}	//	setType
	/**
	 * getTypeAsString
	 * @return
	 */
	public String getTypeAsString ()
	{
		switch ( _type )
		{
			case 0:
				return "EXTERNALBOUNDARY";

			case 1:
				return "ZONE";
				
			case 2:
				return "INTERFACE";
				
			case 3:
				return "HOLE";
				
			default:
				return "INVALID";
		}	//	switch
	}	//	getTypeAsString
	/**
	 * clear
	 */
	abstract public void clear ();
	/**
	 * isVisible
	 * @return
	 */
	public boolean isVisible ()
	{
		return _visible;
	}	//	isVisible
	/**
	 * setVisible
	 * @param visible
	 */
	public void setVisible ( boolean visible )
	{
		_visible = visible;
	}	//	setVisible
	/**
	 * setColor
	 * @param color
	 */
	public void setColor ( Color color )
	{
		_color = color;
	}
	/**
	 * getColor
	 * @return
	 */
	public Color getColor ()
	{
		return _color;
	}
	/**
	 * getPointSize
	 * @return
	 */
	public int getPointSize ()
	{
		return _pointSize;
	}
	/**
	 * setPointSize
	 * @param size
	 */
	public void setPointSize ( int size )
	{
		_pointSize = size;
	}
	/**
	 * isShowPoints
	 * @return
	 */
	public boolean isShowPoints ()
	{
		return _showPoints;
	}
	/**
	 * setShowPoints
	 * @param showPoints
	 */
	public void setShowPoints ( boolean showPoints )
	{
		_showPoints = showPoints;
	}
	/**
	 * updateTransformedShape
	 * @param transform
	 * @throws NoninvertibleTransformException
	 */
	public abstract void updateTransformedShape ( AffineTransform transform )
	throws NoninvertibleTransformException;
	
	/**
	 * draw
	 * @param g a Graphics2D.
	 */
	public abstract void draw ( Graphics2D g );
	/**
	 * contains
	 * @param x
	 * @param y
	 * @return
	 */
	public abstract boolean contains ( double x, double y );
	/**
	 * contains
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @return
	 */
	public abstract boolean contains ( double x, double y, double w, double h );
	/**
	 * contains
	 * @param p
	 * @return
	 */
	public abstract boolean contains ( Point2D p );
	/**
	 * contains
	 * @param r
	 * @return
	 */
	public abstract boolean contains ( Rectangle2D r );
	/**
	 * getBounds
	 * @return
	 */
	public abstract Rectangle getBounds ();
	/**
	 * getBounds2D
	 * @return
	 */
	public abstract Rectangle2D getBounds2D ();
	/**
	 * getPathIterator
	 * @param at an AffineTransform.
	 * @return a PathIterator.
	 */
	public abstract PathIterator getPathIterator ( AffineTransform at );
	/**
	 * getPathIterator
	 * @param at an AffineTransform.
	 * @param flatness
	 * @return a PathIterator.
	 */
	public abstract PathIterator getPathIterator ( AffineTransform at,
	double flatness );
	/**
	 * intersects
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @return
	 */
	public abstract boolean intersects ( double x, double y, double w, double h );
	/**
	 * intersects
	 * @param r
	 * @return
	 */
	public abstract boolean intersects ( Rectangle2D r );
	/**
	 * updateBoundingBox
	 */
	public abstract void updateBoundingBox ();
	/**
	 * updateBoundingBox
	 * @param a
	 * @param b
	 */
	public void updateBoundingBox ( double a, double b )
	{
		// The box only widens; removing a point never shrinks it here.
		_maxX = Math.max ( _maxX, a );
		_maxY = Math.max ( _maxY, b );
		_minX = Math.min ( _minX, a );
		_minY = Math.min ( _minY, b );
	}	//	updateBoundingBox
	/**
	 * getLengthX
	 * @return
	 */
	public double getLengthX ()
	{
		// Before any point is added, this is -Double.MAX_VALUE - Double.MAX_VALUE, which is
		// negative infinity.
		return _maxX - _minX;
	}
	/**
	 * getLengthY
	 * @return
	 */
	public double getLengthY ()
	{
		return _maxY - _minY;
	}
	/**
	 * getMinX
	 * @return
	 */
	public double getMinX ()
	{
		return _minX;
	}
	/**
	 * getMinY
	 * @return
	 */
	public double getMinY ()
	{
		return _minY;
	}
	/**
	 * getMaxX
	 * @return
	 */
	public double getMaxX ()
	{
		return _maxX;
	}
	/**
	 * getMaxY
	 * @return
	 */
	public double getMaxY ()
	{
		return _maxY;
	}
	/**
	 * getNumberOfVertices
	 * @return
	 */
	public abstract int getNumberOfVertices ();
	/**
	 * getNumberOfLines
	 * @return
	 */
	public abstract int getNumberOfLines ();
	/**
	 * getLines
	 * @return
	 */
	public abstract int[][] getLines ();
	/**
	 * getVertices
	 * @return
	 */
	public abstract double[][] getVertices ();
	/**
	 * getNumberOfTags
	 * @return
	 */
	public int getNumberOfTags ()
	{
		return _tags.size ();
	}	//	getNumberOfTags
	/**
	 * getTagAt
	 * @param i
	 * @return
	 */
	public String getTagAt ( int i )
	{
		// Throws if i is out of range or if the entry is not a String.
		return (String) _tags.elementAt ( i );
	}	//	getTagAt
	/**
	 * setTagAt
	 * @param tag a String.
	 * @param i 
	 */
	public void setTagAt ( String tag, int i )
	{
		_tags.setElementAt ( tag, i );
	}	//	setTagAt
	/**
	 * addTag
	 * @param tag a String.
	 */
	public void addTag ( String tag )
	{
		_tags.add ( tag );
	}	//	addTag
	/**
	 * getNumberOfDivisions
	 * @return
	 */
	public intVector getNumberOfDivisions ()
	{
		// Returns the live list, so changes made by the caller change this shape.
		return _numberOfDivisions;
	}	//	getNumberOfDivisions
	/**
	 * getNumberOfDivisionsAt
	 * @param i
	 * @return
	 */
	public int getNumberOfDivisionsAt ( int i )
	{
		return _numberOfDivisions.get ( i );
	}	//	getNumberOfDivisionsAt
	/**
	 * setNumberOfDivisionsAt
	 * @param i
	 * @param j
	 */
	public void setNumberOfDivisionsAt ( int i, int j )
	{
		_numberOfDivisions.set ( i, j );
	}	//	setNumberOfDivisionsAt
	/**
	 * getDrawTag
	 * @return
	 */
	public boolean getDrawTag ()
	{
		return _drawTags;
	}	//	getDrawTag
	/**
	 * setDrawTag
	 * @param drawTags
	 */
	public void setDrawTag ( boolean drawTags )
	{
		_drawTags = drawTags;
	}	//	setDrawTag
	/**
	 * clearTags
	 */
	public void clearTags ()
	{
		_tags.clear ();
	}	//	clearTags
	/**
	 * drawTags
	 * @param g a Graphics2D
	 */
	public void drawTags ( Graphics2D g )
	{
		// Needs a non-null _lines0 and at least one tag per line. Tag i is drawn at the midpoint
		// of line i, so a line from (0,0) to (10,4) puts its tag at (5,2).
		int length = _lines0.length;
		for ( int i = 0; i < length; i++ )
		{
			Point2D start = _lines0[i].getP1 ();
			Point2D end = _lines0[i].getP2 ();

			float x = (float) ( 0.5 * ( start.getX () + end.getX () ) );
			float y = (float) ( 0.5 * ( start.getY () + end.getY () ) );
			g.drawString ( (String)_tags.elementAt ( i ), x, y );
		}
	}	//	drawTags
	/**
	 * hitTest
	 * @param p a Point2D.
	 * @return an integer.
	 */
	public int hitTest ( Point2D p )
	{
		//	Safety check.
		if ( null == _points0 || _points0.length < 1 )
			return -1;

		// Returns the first marker that contains p, so where markers overlap the lower index wins.
		// Null entries are skipped.
		for ( int i = 0; i < _points0.length; i++ )
			if ( null != _points0[i] )
				if ( _points0[i].contains ( p ) )
					return i;
		// -1 means no marker was hit.
		return -1;
	}	//	hitTest
	/**
	 * getX
	 * @param i
	 * @return
	 */
	public abstract double getX ( int i );
	/**
	 * getY
	 * @param i
	 * @return
	 */
	public abstract double getY ( int i );
	/**
	 * addPoint
	 * @param x
	 * @param y
	 * @param i 
	 */
	public abstract void addPoint ( double x, double y, int i );
	/**
	 * appendPoint
	 * @param x
	 * @param y
	 */
	public abstract void appendPoint ( double x, double y );
	/**
	 * removePoint
	 * @param i
	 */
	public abstract void removePoint ( int i );
	
	/**
	 * getNumberOfDiscretizedPoints
	 * @return
	 */
	public int getNumberOfDiscretizedPoints ()
	{
		// Points are stored flat as x0, y0, x1, y1, so a size of 6 gives 3 points. An odd trailing
		// value is ignored.
		return _discretizedPoints.size () / 2;
	}	//	getNumberOfDiscretizedPoints
	/**
	 * Returns the discretized points as ( x, y ) pairs.
	 * 
	 * @return
	 */
	public double[][] getDiscretizedPoints ()
	{
		int				count	= _discretizedPoints.size () / 2;
		double[][]		ds		= new double[count][];
		// Point index 2 reads offsets 4 and 5. Each row is a new array, so editing the result
		// leaves the shape unchanged.
		for ( int index = 0; index < count; index++ )
		{
			int	offset	= index * 2;
			ds[index] = new double[2];
			ds[index][0] = _discretizedPoints.elementAt ( offset );
			ds[index][1] = _discretizedPoints.elementAt ( offset + 1 );
		}
		return ds;
	}	//	getDiscretizedPoints
	
	/**
	 * This method returns the number of lines connecting the discretized points.
	 * 
	 * @return an int
	 */
	public abstract int getNumberOfDiscretizedLines ();
	
	/**
	 * This method retrieves the connectivity between the discretized points.
	 * 
	 * @return
	 */
	public abstract int[][] getDiscretizedLines ();
	
	/**
	 * getDiscretizedTags
	 * @return
	 */
	public String[] getDiscretizedTags ()
	{
		// Returns a new array, but each element must be a String or the cast fails.
		int				size	= _discretizedTags.size ();
		String[]		ss		= new String[size];
		for ( int i = 0; i < size; i++ )
			ss[i] = (String) _discretizedTags.elementAt ( i );
		return ss;
	}	//	getDiscretizedTags
	/**
	 * discretize
	 */
	public abstract void discretize ();
	
	/**
	 * setPointX
	 * @param index of the point to update.
	 * @param x the new value
	 */
	public abstract void setPointX ( int index, double x );
	
	/**
	 * setPointY
	 * @param index of the point to update.
	 * @param y the new value
	 */
	public abstract void setPointY ( int index, double y );
	
	/**
	 * read
	 * @param in
	 * @throws IOException if the command fails.
	 * @throws AcrException
	 */
	public abstract void read ( Reader in )
	throws IOException, AcrException;
	
	/**
	 * save
	 * @param out
	 * @throws IOException if the command fails.
	 * @throws AcrException
	 */
	public abstract void save ( PrintWriter out )
	throws IOException, AcrException;
	
}	//	BaseShape
