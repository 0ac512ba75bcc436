package com.zenrovel.geom;

import com.zenrovel.utils.AcrException;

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
 * Polyline whose segment i joins vertex i and vertex i+1. The tag list and the division list each
 * hold one entry per segment, so a line with n vertices keeps n-1 of each.
 */
public final class PolyLine2D extends BaseShape implements Shape, Cloneable {

  /** Collection of points, currently defined as Double. */
  private Vector _points;

  public PolyLine2D() {
    _points = new Vector();

    // Tags take the form name + "_S_" + k, with k counting segments from 1.
    _name = "L" + _count;

    // Default to test line.
    _points.add( new Point2D.Double( 0.0, 0.0 ) );
    _points.add( new Point2D.Double( 0.5, 0.25 ) );
    // Three default vertices give two segments, so exactly two tags and two division counts
    // follow.
    _points.add( new Point2D.Double( 1.0, 1.0 ) );

    // add default tags
    _tags.add( _name + "_S_1" );
    _tags.add( _name + "_S_2" );

    // Default to 10 divisions, per line segment.
    _numberOfDivisions.append( 10 );
    _numberOfDivisions.append( 10 );
  }

  private PolyLine2D( PolyLine2D source ) {
    super( source );
    // Each vertex is cloned, so a setPointX on the copy leaves the source as it was.
    _points = new Vector();
    for ( int i = 0; i < source._points.size(); ++i ) {
      _points.add( source.getPoint( i ).clone() );
    }
    _name = source._name;
  }

  /** Clears the line. */
  public void clear() {
    _points.clear();
    clearTags();
    _numberOfDivisions.clear();
  }

  /**
   * Creates a new object of the same class and with the same contents as
   * this object.
   */
  public Object clone() {
    return new PolyLine2D( this );
  }

  /**
   * Copies the content of the specified source object.
   * @return true if the shape has been copied; false otherwise.
   */
  protected boolean copy2( BaseShape source ) {
    if( null == source || !(source instanceof PolyLine2D) ) {
      return false;
    }
    PolyLine2D source2D = (PolyLine2D)source;
    _points.clear();
    if ( null != source2D._points && source2D._points.size() > 0 ) {
      // This is a shallow clone, so points are shared with the source. An empty source leaves
      // this line with no vertices.
      _points = (Vector)source2D._points.clone();
    }
    return true;
  }

  /**
   * Returns the shape type as string.
   */
  public String getTypeAsString() {
    return "POLYLINE2D";
  }

  /**
   * Adds a point to the existing set of vertices at the given position. If index
   * == 0 prepends it.
   * @param point New vertex.
   * @param index Index for existing vertex list.
   */
  public void addPoint( Point2D.Double point, int index ) {
    _points.add( index, point );
    // A segment exists only once there are two vertices. Its tag and its division count of 10 go
    // to the segment that starts at the new vertex, or that ends at it when it is the last.
    if ( _points.size() > 1 ) {
      int segment = Math.min( index, _points.size() - 2 );
      _tags.add( segment, _name + "_S_" + index );
      if ( segment < _numberOfDivisions.size() ) {
        _numberOfDivisions.insertElementAt( 10, segment );
      } else {
        _numberOfDivisions.append( 10 );
      }
    }
  }

  /**
   * Adds a point to the existing set of vertices at the given position.
   * @param x New vertex x coordinate.
   * @param y New vertex y coordinate.
   * @param index Index for existing vertex list.
   */
  public void addPoint( double x, double y, int index ) {
    addPoint( new Point2D.Double( x, y ), index );
  }

  /**
   * Appends a point at the end of the existing set of vertices.
   * @param p New vertex.
   */
  public void appendPoint( Point2D.Double p ) {
    _points.add( p );
    if ( _points.size() > 1 ) {
      // The tag suffix is the new segment count. For example, a third vertex yields "_S_2".
      _tags.add( _name + "_S_" + (_points.size()-1) );
      _numberOfDivisions.append( 10 );
    }
  }

  /**
   * Appends a point at the end of the existing set of vertices.
   * @param x New vertex x coordinate.
   * @param y New vertex y coordinate.
   */
  public void appendPoint( double x, double y ) {
    appendPoint( new Point2D.Double( x, y ) );
  }

  /**
   * Sets the new x coordinate at the given index.
   * @param index Given point index.
   * @param x     New X coordinate.
   */
  public void setPointX( int index, double x ) {
    Point2D.Double pt = getPoint( index );
    // The stored point is changed in place. Bounds and the transformed shapes keep their old
    // values until updateBoundingBox or updateTransformedShape runs.
    pt.setLocation( x, pt.getY() );
  }

  /**
   * Sets the new y coordinate at the given index.
   * @param index Given point index.
   * @param y     New Y coordinate.
   */
  public void setPointY( int index, double y ) {
    Point2D.Double pt = getPoint( index );
    pt.setLocation( pt.getX(), y );
  }

  /**
   * Sets the new x,y coordinates at the given index.
   * @param index Given point index.
   * @param x     New X coordinate.
   * @param y     New Y coordinate.
   */
  public void setPointXY( int index, double x, double y ) {
    Point2D.Double pt = getPoint( index );
    pt.setLocation( x, y );
  }

  /**
   * Sets the point at the given position. The given point object is stored
   * at index.
   * @param index Location to be set.
   * @param p     New point.
   */
  public void setPoint( int index, Point2D.Double p ) {
    // The caller's object is stored by reference, so later edits through either side affect this
    // line.
    _points.set( index, p );
  }

  /**
   * Removes a point from the existing set of vertices at the given position.
   * @param index Location to be deleted.
   */
  public void removePoint( int index ) {
    _points.remove( index );

    // There is one tag difference between vertices and lines.
    if ( 0 == index ) {
      // Vertex 0 ends only segment 0. Any other vertex k is the end point of segment k-1, whose
      // tag and division count are dropped. For example, removing vertex 2 of [0,1,2] removes the
      // tag at 1.
      _tags.remove( 0 );
    } else {
      _tags.remove( index - 1 );
    }
    _numberOfDivisions.removeElementAt( Math.max( index - 1, 0 ) );
  }

  /**
   * Gets the X coordinate at given point index.
   * @param index Given point index.
   */
  public double getX( int index ) {
    Point2D.Double pt = getPoint( index );
    return pt.getX();
  }

  /**
   * Gets the Y coordinate at given point index.
   * @param index Given point index.
   */
  public double getY( int index ) {
    Point2D.Double pt = getPoint( index );
    return pt.getY();
  }

  /**
   * Gets the i'th vertex.
   * @param i Index of the point to retrieve.
   * @return The given point.
   */
  public Point2D.Double getPoint( int i ) {
    // Vector.elementAt throws ArrayIndexOutOfBoundsException for i outside 0..size-1.
    return (Point2D.Double)_points.elementAt( i );
  }

  /**
   * Gets the points. Uses the given Point2D.Double array to deliver the data
   * when it is large enough.
   * @return The Points2D.Double array.
   */
  public Point2D.Double[] getPoints( Point2D.Double[] points ) {
    // Per Vector.toArray, the given array is filled when it is long enough, with the slot after
    // the last point set to null. Otherwise a new array is returned.
    return (Point2D.Double[])_points.toArray( points );
  }

  /**
   * Returns a Line with the given index. DOES NOT range check.
   * @param i Line index.
   * @return A Line2D.Double.
   */
  public Line2D.Double getLine( int i ) {
    // Valid indexes run from 0 to size-2. The last vertex has no following point.
    return new Line2D.Double( getPoint( i ), getPoint( i + 1 ) );
  }

  /**
   * Returns an array of Line2D.Double. DOES NOT range check.
   * @return The array of Line2D.Double.
   */
  public Line2D.Double[] getLines( Line2D.Double[] lines ) {
    // At least one vertex is needed. With none, the count is -1 and a new array cannot be sized.
    int numberOfLines = _points.size() - 1;
    if( null == lines || lines.length < numberOfLines ) {
      lines = new Line2D.Double[numberOfLines];
    }
    for( int i = 0; i < numberOfLines; i++ ) {
      lines[i] = getLine( i );
    }
    return lines;
  }

  /**
   * Overrides basic method to make the new object uses Double's instead Float's
   * for X,Y coordinates.
   */
  public Rectangle2D getBounds2D() {
    // These values reflect the last updateBoundingBox call, not later point edits.
    return new Rectangle2D.Double( _minX, _minY, getLengthX(), getLengthY() );
  }

  /**
   * Collects the bounds of the vertices.
   */
  public void updateBoundingBox() {
    double minX  = Double.MAX_VALUE;
    double minY  = Double.MAX_VALUE;
    // -Double.MAX_VALUE is the most negative double. Double.MIN_VALUE is the smallest positive
    // value, so it cannot be used here. With no points, min stays above max.
    double maxX  = -Double.MAX_VALUE;
    double maxY  = -Double.MAX_VALUE;

    for ( int i = 0; i < _points.size(); ++i ) {
      Point2D.Double pt = (Point2D.Double)_points.elementAt( i );
      double x = pt.getX();
      double y = pt.getY();
      minX = Math.min( minX, x );
      minY = Math.min( minY, y );
      maxX = Math.max( maxX, x );
      maxY = Math.max( maxY, y );
    }

    _minX = minX;
    _minY = minY;
    _maxX = maxX;
    _maxY = maxY;
  }

  /**
   * Returns true whether a line of the shape intersects with the
   * specified parameters.
   */
  public boolean intersects( double rx, double ry, double rwidth, double rheight ) {
    return intersects( new Rectangle2D.Double( rx, ry, rwidth, rheight ) );
  }

  /**
   * Returns true whether a line of the shape intersects with the given
   * rectangle.
   */
  public boolean intersects( Rectangle2D r ) {
    int numberOfLines = _points.size() - 1;
    for ( int i = 0; i < numberOfLines; ++i ) {
      // Only segment crossings are tested. This returns on the first segment that meets the
      // rectangle.
      if ( r.intersectsLine( getX( i ), getY( i ), getX( i + 1 ), getY( i + 1 ) ) ) {
        return true;
      }
    }
    return false;
  }

  ////////////////////////////////////////////////////////////////////////////////
  // NOT IMPLEMENTED
  ////////////////////////////////////////////////////////////////////////////////

  public boolean contains( double x, double y ) {
    // NOT IMPLEMENTED
    return false;
  }

  public boolean contains( Point2D p ) {
    // NOT IMPLEMENTED
    return false;
  }

  public boolean contains( double x, double y, double w, double h ) {
    // NOT IMPLEMENTED
    return false;
  }

  public boolean contains( Rectangle2D r ) {
    // NOT IMPLEMENTED
    return false;
  }

  /**
   * Returns the integer bounds of the shape.
   */
  public Rectangle getBounds() {
    return getBounds2D().getBounds();
  }

  public PathIterator getPathIterator( AffineTransform at ) {
    return new PolyLineIterator( this, at );
  }

  public PathIterator getPathIterator( AffineTransform at, double flatness ) {
    // The iterator emits only MOVETO and LINETO, so there is nothing to flatten and flatness has
    // no effect.
    return new PolyLineIterator( this, at );
  }

  /**
   * Updates the transformed shape. Existing point and line objects are
   * reused and only their coordinates are updated.
   *
   * 1. Transform point - inv-AffineTransform.transform(source,dest,0,dest,0,1)
   *
   */
  public void updateTransformedShape( AffineTransform at )
    throws NoninvertibleTransformException {

    int numberOfVertices = _points.size();
    if ( numberOfVertices < 1 ) {
      return;
    }

    // This throws before any cached array is touched when at is singular. Points are mapped by the
    // inverse of at.
    AffineTransform iat = at.createInverse();

    // The cached arrays are reallocated whenever their length differs, so no entries from an
    // earlier, longer polyline are drawn. Existing Ellipse2D and Line2D objects are reused otherwise.
    if ( null == _points0 || _points0.length != numberOfVertices ) {
      _points0 = new Ellipse2D.Float[numberOfVertices];
    }

    if ( null == _lines0 || _lines0.length != ( numberOfVertices - 1 ) ) {
      _lines0 = new Line2D.Float[numberOfVertices - 1];
    }

    // The transformation vector (worker).
    // if we have stored k points, each point having 2 (x,y) coordinates then
    // there is 2 * k cells.
    if ( null == _work || _work.length < 2 * numberOfVertices ) {
      _work = new double[2 * numberOfVertices];
    }

    // Create the work vector.
    for ( int i = 0; i < numberOfVertices; ++i ) {
      Point2D.Double point = (Point2D.Double)_points.elementAt( i );
      int j = 2 * i;
      _work[j]   = point.getX();
      _work[j+1] = point.getY();
    }

    // Transform the workspace coordinates.
    iat.transform( _work, 0, _work, 0, numberOfVertices );

    float sw = _pointSize;
    float sh = 0.5f * sw;
    for ( int i = 0; i < numberOfVertices; ++i ){
      int j = 2 * i;
      // Offsetting by half the size centres the marker on the vertex. For example, a size of 6
      // starts the frame 3 units left and up.
      float sx = (float)_work[j]   - sh;
      float sy = (float)_work[j+1] - sh;

      if ( null == _points0[i] ) {
        _points0[i] = new Ellipse2D.Float( sx, sy, sw, sw );
      } else {
        _points0[i].setFrame( sx, sy, sw, sw );
      }
    }

    for ( int i = 0; i < numberOfVertices - 1; ++i ){
      int i0 = 2 * i;
      // Segment i takes pair i at 2i and pair i+1 at 2i+2.
      int i1 = i0 + 2;
      float x0 = (float)_work[i0];
      float y0 = (float)_work[i0+1];
      float x1 = (float)_work[i1];
      float y1 = (float)_work[i1+1];

      if ( null == _lines0[i] ) {
        _lines0[i] = new Line2D.Float( x0, y0, x1, y1 );
      } else {
        _lines0[i].setLine( x0, y0, x1, y1 );
      }
    }
  }

  /**
   * Draws the ovals and the lines of the polyLine.
   */
  public void draw( Graphics2D g ) {
    if ( !_visible ) { return; }
    // The caller's colour is saved here and restored at the end.
    Color color = g.getColor();

    g.setColor( _color );

    // This draws the shapes cached by updateTransformedShape, so that method must have run first.
    int numberOfPoints = _points0.length;
    for ( int i = 0; i < numberOfPoints - 1; ++i ) {
      g.draw( _lines0[i] );
    }

    if ( _showPoints ) {
      for ( int i = 0; i < numberOfPoints; ++i ) {
        g.draw( _points0[i] );
      }
    }

    if ( _drawTags ) {
      drawTags( g );
    }

    g.setColor( color );
  }

  /**
   * Returns the line table.
   * @return The line table.
   */
  public int[][] getLines() {
    int numberOfLines = getNumberOfLines();
    int[][] lines = new int[numberOfLines][2];
    for ( int i = 0; i < numberOfLines; ++i ) {
      lines[i][0] = i;
      lines[i][1] = i + 1;
    }
    return lines;
  }

  /**
   * Returns the vertex table.
   * @return The table of vertices (x,y).
   */
  public double[][] getVertices() {
    int numberOfVertices = getNumberOfVertices();
    double[][] vertices = new double[numberOfVertices][2];
    for ( int i = 0; i < numberOfVertices; ++i ) {
      Point2D.Double p = (Point2D.Double)_points.elementAt( i );
      vertices[i][0] = p.getX();
      vertices[i][1] = p.getY();
    }
    return vertices;
  }

  /**
   * Returns the number of vertices defined for this shape.
   * @return The number of vertices.
   */
  public int getNumberOfVertices() {
    return _points.size();
  }

  /**
   * Returns the number of lines defined for this shape.
   * @return The number of lines.
   */
  public int getNumberOfLines() {
    return _points.size() - 1;
  }

  /**
   * Discretizes the poly line into smaller line segments.
   */
  public void discretize() {
    // This returns before clearing, so earlier discretized data stays when there are no points.
    if ( _points.size() < 1 ) {
      return;
    }

    int numberOfLines = getNumberOfLines();

    _discretizedPoints.clear();
    _discretizedTags.clear();
    for ( int i = 0; i < numberOfLines; ++i ) {

      String tag = getTagAt( i );

      // Get the line at the i'th index.
      Line2D.Double l = getLine( i );
      double x0 = l.getX1();
      double y0 = l.getY1();
      double x1 = l.getX2();
      double y1 = l.getY2();
      int numberOfDivisions = _numberOfDivisions.get( i );
      // The division count must be positive. With 0, dd is infinite and the coordinates become
      // NaN.
      double dd = 1.0 / numberOfDivisions;
      double d;

      // first node offset.
      d = dd * 0.1;
      double x = x1 * d + x0 * ( 1.0 - d );
      double y = y1 * d + y0 * ( 1.0 - d );
      _discretizedPoints.append( x );
      _discretizedPoints.append( y );
      _discretizedTags.add( tag );

      // Each segment yields divisions + 1 nodes, each with one tag.
      for ( int j = 1; j < numberOfDivisions; ++j ) {
        d = dd * j;
        x = x1 * d + x0 * ( 1.0 - d );
        y = y1 * d + y0 * ( 1.0 - d );
        _discretizedPoints.append( x );
        _discretizedPoints.append( y );
        _discretizedTags.add( tag );
      }

      // last node offset.
      d = 1.0 - dd * 0.1;
      x = x1 * d + x0 * ( 1.0 - d );
      y = y1 * d + y0 * ( 1.0 - d );
      _discretizedPoints.append( x );
      _discretizedPoints.append( y );
      _discretizedTags.add( tag );

      // Add the last point to the list of points as well.
      if ( ( numberOfLines - 1 ) == i ) {
    	  _discretizedPoints.append( x1 );
    	  _discretizedPoints.append( y1 );
      }
    }
  }

  /**
   * Returns the discretized line array.
   * This representation is per object; the method is called polymorphically
   * for each shape.
   * @return A dynamically allocated array of line elements [i0][i1],
   * which will reference the collected and discretized vertex list.
   */
  public int[][] getDiscretizedLines() {
    // Coordinates are stored as x,y pairs, so size/2 is the node count. Consecutive nodes form a
    // line, which gives one line per tag.
    int n = _discretizedPoints.size() / 2 - 1;
    if ( n != _discretizedTags.size() ) {
      System.err.println( "Error in getDiscretizedLines: POLYLINE2D" );
      return null;
    }

    int[][] lines = new int[n][];
    for ( int i = 0; i < n; ++i ) {
      lines[i] = new int[2];
      lines[i][0] = i;
      lines[i][1] = i + 1;
    }
    return lines;
  }

  /**
   * Returns the number of discretized lines.
   * @return The number of discretized lines count.
   */
  public int getNumberOfDiscretizedLines() {
    // There is one discretized tag per discretized line.
    return _discretizedTags.size();
  }

  /**
   * Dumps the Shape data into a text file.
   * @param fout PrintWriter channel.
   * @throws IOException
   * @throws AcrException
   */
  public void save( PrintWriter fout ) throws IOException, AcrException {
    int numberOfVertices = getNumberOfVertices();
    double[][] vertices = getVertices();
    int numberOfDiscretizedPoints = getNumberOfDiscretizedPoints();
    double[][] discretizedPoints = getDiscretizedPoints();
    String[] discretizedTags = getDiscretizedTags();

    // The sections are written in this order: name, type, vertices, tags, discretized nodes,
    // discretized tags.
    fout.println( "    Name " + _name );
    fout.println( "    Type" );
    fout.println( "    " + _type );

    fout.println( "    Begin Vertices " + numberOfVertices );
    for ( int j = 0; j < numberOfVertices; ++j ) {
      fout.println( "        " + vertices[j][0] + "  " + vertices[j][1] );
    }
    fout.println( "    End Vertices" );

    fout.println( "    Begin Tags" );
    for ( int j = 0; j < getNumberOfTags(); ++j ) {
      fout.println( "        " + getTagAt( j ) );
    }
    fout.println( "    End Tags" );

    fout.println( "    Begin Discretized Nodes "
      + numberOfDiscretizedPoints );
    for ( int j = 0; j < numberOfDiscretizedPoints; ++j ) {
      fout.println( "        " + discretizedPoints[j][0] + "  "
        + discretizedPoints[j][1] );
    }
    fout.println( "    End Discretized Nodes" );

    fout.println( "    Begin Discretized Tags" );
    for ( int j = 0; j < discretizedTags.length; ++j ) {
      fout.println( "        " + discretizedTags[j] );
    }
    fout.println( "    End Discretized Tags" );

    fout.flush();
  }

  /**
   * Reading a Shape from an input stream is not supported.
   *
   */
  public void read(
    Reader reader
  ) throws IOException, AcrException {
    // This always throws. The shape cannot be loaded from text.
    throw new AcrException( "PolyLine2D: read: Method not implemented." );
  }
}
