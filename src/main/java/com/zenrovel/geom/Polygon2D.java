/*
 * Holds a closed 2D polygon as an ordered list of vertices, with parallel lists of edge tags and
 * per-edge division counts, where entry i describes the edge from vertex i to the next vertex,
 * wrapping back to vertex 0. addPoint, appendPoint, removePoint, clear and read change all three
 * lists together. discretize() samples each edge into points that carry that edge's tag. save()
 * and read() write and parse a block format holding the vertices, the tags and those sampled
 * points. For display, updateTransformedShape() maps the vertices through the inverse of a given
 * transform into cached dot and segment arrays, which draw() then paints, so it has to run before
 * draw().
 */
package com.zenrovel.geom;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;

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
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * 2D Polygon.
 */
public class Polygon2D extends BaseShape
   implements Shape, Cloneable
{
     /**
      * Polygon vertices
      */
      protected Vector _points;

      /**
       * Construct functional polygon: vertices on lower-left,
       * lower-right, upper-right, and upper-left of unit square.
       */
      public Polygon2D()
      {
           _points = new Vector();

           // The name is also the prefix of every generated edge tag below.
           _name = "P" + _count;

           // create unit square
           _points.add( new Point2D.Double( 0.0D, 0.0D ) );
           _points.add( new Point2D.Double( 1.0D, 0.0D ) );
           _points.add( new Point2D.Double( 1.0D, 1.0D ) );
           _points.add( new Point2D.Double( 0.0D, 1.0D ) );

           // One tag per edge, numbered from 1, so a polygon named P0 gets P0_S_1 through P0_S_4.
           _tags.add( _name + "_S_" + 1 );
           _tags.add( _name + "_S_" + 2 );
           _tags.add( _name + "_S_" + 3 );
           _tags.add( _name + "_S_" + 4 );

           // Each edge starts with 10 divisions, which discretize() turns into 11 sample points
           // per edge.
           _numberOfDivisions.append( 10 );
           _numberOfDivisions.append( 10 );
           _numberOfDivisions.append( 10 );
           _numberOfDivisions.append( 10 );
      }

    /**
     * Copy constructor
     */
      private Polygon2D( Polygon2D polygon )
      {
          super( polygon );
          
           // Each vertex is cloned, so setPointX/Y/XY on the copy leave the source as it was.
           _points = new Vector();

           for( int i = 0; i < polygon._points.size(); i++ )
           {
                _points.add( polygon.getPoint( i ).clone() );
           }

           _name = polygon._name;
      }

      public void clear()
      {
           // Vertices, tags and division counts are emptied together so the three stay the same
           // length; the discretized lists are left as they are.
           _points.clear();
           _numberOfDivisions.clear();
           clearTags();
      }

      public Object clone()
      {
           return( new Polygon2D( this ) );
      }

      protected boolean copy2( BaseShape shape )
      {
           boolean rc = false;

           // Returns false and leaves this polygon untouched when shape is null or not a
           // Polygon2D.
           if( null != shape && shape instanceof Polygon2D )
           {
                Polygon2D polygon2D = (Polygon2D)shape;

                rc = true;

                _points.clear();
                
                // An empty source leaves this polygon with no vertices. Otherwise Vector.clone
                // copies the list but not the Point2D.Double objects, so both polygons hold the
                // same vertex objects; tags and division counts are not changed here.
                if( null != polygon2D._points && polygon2D._points.size() > 0 )
                {
                     _points = (Vector)polygon2D._points.clone();
                }
          }

          return( rc );
      }

      public String getTypeAsString()
      {
           return( "POLYGON2D" );
      }

    /**
     * Add point to the polygon.
     * Note:  need to add the corresponding tag to tags.
     */
      public void addPoint( Point2D.Double point, int index )
      {
           // Vector.add(index, ...) shifts later vertices up, so index must lie in 0..size or it
           // throws ArrayIndexOutOfBoundsException. The new edge from the new vertex takes its tag
           // and division count at the same index.
           _points.add( index, point );
           // The tag number is the insert index, e.g. index 2 gives the name followed by _S_2.
           _tags.add( index, _name + "_S_" + index );

           // An index at or past the end of the division list appends instead of inserting.
           if( index < _numberOfDivisions.size() )
           {
                _numberOfDivisions.insertElementAt( 10, index );
           }
           else
           {
                _numberOfDivisions.append( 10 );
           }
      }

      public void addPoint( double x, double y, int index )
      {
           addPoint( new Point2D.Double( x, y ), index );
      }

    /**
     * Append point to the polygon. (at the end of the set)
     * Note:  need to add the corresponding tag to tags.
     */
      public void appendPoint( Point2D.Double point )
      {
           // The new vertex becomes the last one, so its edge is the closing edge back to vertex
           // 0; the tag number is the new count, e.g. the fifth vertex gets _S_5.
           _points.add( point );
           _tags.add( _name + "_S_" + _points.size() );
           _numberOfDivisions.append( 10 );
      }

      public void appendPoint( double x, double y )
      {
           appendPoint( new Point2D.Double( x, y ) );
      }

      public void setPointX( int index, double x )
      {
           // The index wraps modulo the vertex count: 5 on a four-vertex polygon edits vertex 1,
           // while -1 stays -1, which getPoint reads as the last vertex. An empty polygon makes
           // the modulo throw ArithmeticException.
           Point2D.Double point = getPoint( index % _points.size() );

           // The point is changed in place, so a polygon that shares it through copy() sees the
           // change.
           point.setLocation( x, point.getY() );
      }

      public void setPointY( int index, double y )
      {
           Point2D.Double point = getPoint( index % _points.size() );

           point.setLocation( point.getX(), y );
      }

      public void setPointXY( int index, double x, double y )
      {
           Point2D.Double point = getPoint( index % _points.size() );

           point.setLocation( x, y );
      }

      public void setPoint( int index, Point2D.Double point )
      {
           index = index % _points.size();
           
           // Replaces the stored object instead of mutating it, so a polygon that shared the old
           // point through copy() keeps its own.
           _points.set( index, point );
      }

      public void removePoint( int index )
      {
           // note: enforce polygon rule
           index = index % _points.size();
           
           // Removing vertex i also removes edge i, so the tag and division entry at the same
           // index go with it, and the edge from vertex i-1 now runs to the former vertex i+1. For
           // example, 6 on a four-vertex polygon removes vertex 2.
           _points.remove( index );

           // tags and divisions follow points

           _tags.remove( index );

           _numberOfDivisions.removeElementAt( index );
      }

      /**
       * Get scalar x field of i-th vertex
       */
      public double getX( int index )
      {
           return( getPoint(index).getX() );
      }

      /**
       * Get scalar y field of i-th vertex
       */
      public double getY( int index )
      {
           return( getPoint(index).getY() );
      }

      /**
       * Get point i-th vertex (-1 means the last vertex)
       */
      public Point2D.Double getPoint( int index )
      {
          int size = _points.size();

          // Only -1 is remapped; any other out-of-range index makes elementAt throw
          // ArrayIndexOutOfBoundsException.
          index = -1 == index ? size - 1 : index;

          return( (Point2D.Double)_points.elementAt( index ) );
      }

      /**
       * Get points
       */
      public Point2D.Double[] getPoints( Point2D.Double[] points0 )
      {
          // As with List.toArray, points0 is filled when it is long enough; otherwise a new array
          // of its runtime type is returned.
          return( (Point2D.Double[])_points.toArray( points0 ) );
      }

      /**
       * Get the i-th polygon line (line[0] - line[1])
       */
      public Line2D.Double getLine( int i )
      {
          // Line i ends at vertex i, so getLine(0) runs from the last vertex to vertex 0; the new
          // Line2D holds copies of the coordinates.
          return( new Line2D.Double( getPoint( i - 1 ), getPoint( i ) ) );
      }

      /**
       * Get all the polygon lines
       */
      public Line2D.Double[] getLines( Line2D.Double[] line )
      {
           int size = _points.size();
           
           // A caller's array is reused when it is long enough, and only its first size entries
           // are overwritten.
           if( null == line || line.length < size )
           {
                line = new Line2D.Double[ size ];
           }

         // force polygon closure
         // line[0]: [size-1] - [0]

           line[0] = new Line2D.Double( getPoint(size-1), getPoint(0) );

           // Entry i matches getLine(i), running from vertex i-1 to vertex i.
           for( int i = 1; i < size; i++ )
           {
                line[i] = new Line2D.Double( getPoint(i-1), getPoint(i) );
           }

           return( line );
      }

    /**
     * Bounding box interface
     */
      public Rectangle2D getBounds2D()
      {
          // Uses the cached minimum fields, so the result reflects the vertices only as of the
          // last updateBoundingBox() call.
          return( new Rectangle2D.Double( _minX, _minY, getLengthX(), getLengthY() ) );
      }

      public void updateBoundingBox()
      {
          // Starting at the extremes lets the first vertex set all four bounds; with no vertices
          // they keep these values, so the minimum ends above the maximum.
          double minX = Double.MAX_VALUE;
          double minY = Double.MAX_VALUE;
          double maxX = -Double.MAX_VALUE;
          double maxY = -Double.MAX_VALUE;

          Point2D.Double point;
          
          double x;
          double y;

          for( int i = 0; i < _points.size(); i++ )
          {
              point = (Point2D.Double)_points.elementAt( i );

              x = point.getX();
              y = point.getY();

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
     * Shape interface
     */
      public boolean contains( double x, double y )
      {
          return( false );
      }

      public boolean contains( Point2D point2D )
      {
          return( false );
      }

      public boolean intersects( double x, double y, double width, double height )
      {
          Rectangle2D rectangle2D = new Rectangle2D.Double( x, y, width, height );

          return( this.intersects( rectangle2D ) );
      }

      public boolean intersects( Rectangle2D rectangle2D )
      {
          int size = _points.size();

          // Each edge, including the closing edge from the last vertex to vertex 0, is tested
          // against the rectangle, stopping at the first hit; a rectangle lying wholly inside the
          // polygon touches no edge and gives false.
          for( int i = 0; i < size; i++ )
          {
               // last line closes the polygon
               int next = (i + 1)%size;

               if( rectangle2D.intersectsLine( getX(i), getY(i), getX(next), getY(next) ) )
               {
                    return( true );
               }
          }

          return( false );
      }

      public boolean contains( double x, double y, double width, double height )
      {
          return( false );
      }

      public boolean contains( Rectangle2D rectangle2D )
      {
          return( false );
      }

      public Rectangle getBounds()
      {
          // Rectangle2D.getBounds widens the double bounds to the smallest enclosing integer
          // Rectangle.
          return( getBounds2D().getBounds() );
      }

      public PathIterator getPathIterator( AffineTransform transform )
      {
          return( new Polygon2DIterator( this, transform ) );
      }

      public PathIterator getPathIterator( AffineTransform transform, double flatness )
      {
          // The path holds only straight segments, so it needs no flattening and the flatness
          // argument goes unused.
          return( new Polygon2DIterator( this, transform ) );
      }

      public void updateTransformedShape( AffineTransform transform )
           throws NoninvertibleTransformException
      {
          int size = _points.size();
          
          // nothing to do
           if( size < 1 )
           {
                return;
           }
           
           // createInverse throws NoninvertibleTransformException for a singular transform, before
           // any cache is touched.
           AffineTransform invtransform = transform.createInverse();

           // The cache arrays are reallocated whenever their length differs from size, so no
           // entries from an earlier, larger polygon are left in them.
           if( null == _points0 || _points0.length != size )
           {
                _points0 = new Ellipse2D.Float[ size ];
           }

           if( null == _lines0 || _lines0.length != size )
           {
                _lines0 = new Line2D.Float[ size ];
           }

         // load work -> points and transform

          if( null == _work || _work.length < 2*size )
          {
               // The work buffer holds x,y pairs and needs 2*size doubles; it only grows and is
               // reused when it is longer.
               _work = new double[ 2*size ];
          }

          Point2D.Double point;
          
          int index;

           for( int i = 0; i < size; i++ )
           {
                point = (Point2D.Double)_points.elementAt( i );

                index = 2*i;
                
                _work[ index     ] = point.getX();
                _work[ index + 1 ] = point.getY();
           }

           // Transforms size points, that is 2*size doubles, in place.
           invtransform.transform( _work, 0, _work, 0, size );

         // points 0

          float pointSize = _pointSize;
          // Each dot is a square frame of pointSize centred on the mapped vertex, e.g. size 6 at
          // (10, 20) gives a frame at (7, 17) that is 6 by 6.
          float pointSizeHalf = 0.5F*pointSize;

          float x0, y0, x1, y1;

           for( int i = 0; i < size; i++ )
           {
                index = 2*i;

                x0 = (float)_work[ index     ] - pointSizeHalf;
                y0 = (float)_work[ index + 1 ] - pointSizeHalf;

                // Shapes already cached are reset with setFrame or setLine instead of being
                // reallocated.
                if( null == _points0[i] )
                {
                     _points0[i] = new Ellipse2D.Float( x0, y0, pointSize, pointSize );
                }
                else
                {
                     _points0[i].setFrame( x0, y0, pointSize, pointSize );
                }
           }

         // lines 0

           for( int i = 0; i < size; i++ )
           {
                index = 2*i;
                
                x0 = (float)_work[ index     ];
                y0 = (float)_work[ index + 1 ];

                // Segment i ends at the next vertex and wraps, so with 4 vertices segment 3 runs
                // from vertex 3 to vertex 0.
                index = 2*((i + 1)%size);

                x1 = (float)_work[ index     ];
                y1 = (float)_work[ index + 1 ];

                if( null == _lines0[i] )
                {
                     _lines0[i] = new Line2D.Float( x0, y0, x1, y1 );
                }
                else
                {
                     _lines0[i].setLine( x0, y0, x1, y1 );
                }
           }

      }

    /**
     * Draw polygon.
     * Override: <code>BaseShape.draw()</code>.
     * @param graphics2D Graphics2D context
     */
      public void draw( Graphics2D graphics2D )
      {
          if( !_visible )
          {
              return;
          }

          // The caller's colour is saved here and restored at the end, so the context's colour is
          // unchanged afterwards.
          Color color = graphics2D.getColor();

          graphics2D.setColor( _color );

       // lines

          int length = _points0.length;

          // Both caches come from updateTransformedShape() with the same length, so
          // _points0.length bounds _lines0 as well; draw() paints whatever that call last cached.
          for( int i = 0; i < length; i++ )
          {
               graphics2D.draw( _lines0[i] );
          }

       // points

           if( _showPoints )
           {
                for( int i = 0; i < length; i++ )
                {
                     graphics2D.fill( _points0[i] );
                }
           }

       // tags

          if( _drawTags )
          {
             drawTags( graphics2D );
          }

          graphics2D.setColor( color );
      }

    /**
     * Return line[][]: line[i][0], line[i][1] are the indices of the
     * start and end vertices of the i-th line.
     */
      public int[][] getLines()
      {
           int numberOfLines = getNumberOfLines();
           
           int[][] line = new int[ numberOfLines ][ 2 ];

           for( int i = 0; i < numberOfLines; i++ )
           {
                line[i][0] = i;
                // This follows the same vertex-to-next convention as discretize(); e.g. 3 vertices
                // give {0,1}, {1,2}, {2,0}.
                line[i][1] = (i + 1)%numberOfLines;
           }

           return( line );
      }
      /**
       * Return coords[][]: coords[i][0], coords[i][1] are the x and y
       * coordinates of the i-th vertex.
       */
        public double[][] getVertices()
        {
             int numberOfVertices = getNumberOfVertices();
             
             // The coordinates are copied, so changing the returned array does not move any
             // vertex.
             double coords[][] = new double[ numberOfVertices ][ 2 ];

             Point2D.Double point;
             
             for( int i = 0; i < numberOfVertices; i++ )
             {
                  point = (Point2D.Double)_points.elementAt( i );
                  
                  coords[i][0] = point.getX();
                  coords[i][1] = point.getY();
             }

             return( coords );
        }


     
      public int getNumberOfLines()
      {
           // A closed polygon has exactly as many edges as vertices.
           return( _points.size() );
      }

      public int  getNumberOfVertices()
      {
           return( _points.size() );
      }
      
    /**
     * Discretizing methods
     */
      public void discretize()
      {
          int size = _points.size();
          
          // nothing to do
           if( size < 1 )
           {
                return;
           }

           // Earlier samples are discarded first, so repeated calls do not accumulate.
           _discretizedPoints.clear();
           _discretizedTags.clear();

           String tag;

           int index;

           Point2D.Double point0;
           Point2D.Double point1;

           double x0, y0;
           double x1, y1;
           double x, y;

           double t;

           for( int i = 0; i < size; i++ )
           {
                tag = (String)_tags.elementAt( i );

                // Edge i runs from vertex i to vertex i+1, and the last edge runs back to vertex
                // 0.
                index = (size - 1 == i) ? 0 : i + 1 ;

                point0 = (Point2D.Double)_points.elementAt( i );
                point1 = (Point2D.Double)_points.elementAt( index );

                x0 = point0.getX();
                y0 = point0.getY();

                x1 = point1.getX();
                y1 = point1.getY();

                // With n = 1, both half-step samples land at t = 0.5, so the midpoint appears
                // twice.
                int numberOfDivisions = _numberOfDivisions.get(i);

                // With n divisions, samples sit at t = dt/2, dt, 2dt … (n-1)dt and 1 - dt/2,
                // giving n+1 points. With n = 10 these are 0.05, 0.1 … 0.9, 0.95, so the default
                // square yields 44 points. Neither end vertex is sampled.
                double dt = 1.0D/numberOfDivisions;

             // half
             
                t = 0.5D*dt;

               // linear interpolation

                  x = (1.0D - t)*x0 + t*x1;
                  y = (1.0D - t)*y0 + t*y1;

               // save discretized line

                  _discretizedPoints.append( x );
                  _discretizedPoints.append( y );

                  // Every sample gets its edge's tag, so _discretizedTags holds one entry per x,y
                  // pair.
                  _discretizedTags.add( tag );

             // internal points
             
                for( int j = 1; j < numberOfDivisions; j++ )
                {
                     t = dt*j;

                  // linear interpolation

                     x = (1.0D - t)*x0 + t*x1;
                     y = (1.0D - t)*y0 + t*y1;

                  // save discretized line

                     _discretizedPoints.append( x );
                     _discretizedPoints.append( y );

                     _discretizedTags.add( tag );
                 }

             // half

                t = 1.0D - 0.5D*dt;

               // linear interpolation

                  x = (1.0D - t)*x0 + t*x1;
                  y = (1.0D - t)*y0 + t*y1;

               // save discretized line

                  _discretizedPoints.append( x );
                  _discretizedPoints.append( y );

                  _discretizedTags.add( tag );

           }
      }

    /**
     * Return line[][]: line[i][0], line[i][1] are the indices of the
     * start and end discretized points of the i-th discretized line.
     */
      public int[][] getDiscretizedLines()
      {
           int size = _discretizedPoints.size()/2;

           // Points are stored as flat x,y pairs, so size is the point count. It has to equal the
           // tag count; otherwise a message goes to stderr and null is returned.
           if( size != _discretizedTags.size() )
           {
                System.err.println( "Error in getDiscretizedLines: POLYGON2D" );
                
                return( null );
           }

           int[][] line = new int[ size ][];

           for( int i = 0; i < size; i++ )
           {
                line[i] = new int[ 2 ];
           }

           // Entry 0 closes the loop from the last sample to the first, and entry i joins sample
           // i-1 to sample i; e.g. 44 samples give entry 0 = {43, 0}. This works because samples
           // are ordered along the edges.
           line[0][0] = size - 1;
           line[0][1] = 0;

           for( int i = 1; i < size; i++ )
           {
                line[i][0] = i - 1;
                line[i][1] = i;
           }

           return( line );
      }

      public int getNumberOfDiscretizedLines()
      {
           return( _discretizedTags.size() );
      }

    /**
     * Save polygon.
     * Override: <code>BaseShape.save()</code>.
     */
      public void save( PrintWriter printWriter )
           throws IOException
      {
         // discretized points

           int    numberOfVertices = getNumberOfVertices();
           // Division counts are not written, so read() gives every edge 10 again.
           double z[][] = getVertices();

           int    numberOfDiscretizedPoints = getNumberOfDiscretizedPoints();
           double z1[][] = getDiscretizedPoints();
           String tags[] = getDiscretizedTags();

        // print

           printWriter.println( "    Name " + _name );

           // Blocks are written in the order, and with the keywords, that read() searches for.
           printWriter.println( "    Type" );
           printWriter.println( "    " + _type );

           printWriter.println( "    Begin Vertices " + numberOfVertices );
           for( int i = 0; i < numberOfVertices; i++ )
           {
                printWriter.println( "        " + z[i][0] + "  " + z[i][1] );
           }
           printWriter.println( "    End Vertices" );

           printWriter.println( "    Begin Tags" );
           for( int i = 0; i < numberOfVertices; i++ )
           {
                // One tag per vertex, which is one per edge.
                printWriter.println( "        " + getTagAt( i ) );
           }
           printWriter.println( "    End Tags" );

           printWriter.println( "    Begin Discretized Nodes " + numberOfDiscretizedPoints );
           for( int i = 0; i < numberOfDiscretizedPoints; i++ )
           {
                printWriter.println( "        " + z1[i][0] + "  " + z1[i][1] );
           }
           printWriter.println( "    End Discretized Nodes" );

           printWriter.println( "    Begin Discretized Tags" );
           for( int i = 0; i < numberOfDiscretizedPoints; i++ )
           {
                // The discretized tags are indexed by the point count, relying on the
                // one-tag-per-point layout that discretize() produces.
                printWriter.println( "        " + tags[i] );
           }
           printWriter.println( "    End Discretized Tags" );
           printWriter.flush();
      }

      /**
       * Read polygon.
       * @param stream Input stream.
       * @exception IOException
       * @exception AcrException if the data is badly formed
       */
        public void read( Reader stream )
           throws IOException, AcrException
        {
          // wrap reader into stream tokinizer
           read( IOUtilities.makeStreamTokenizer( stream ) );
        }
     
      /**
       * Reads on to the next word token.
       * @exception AcrException if the data ends first
       */
        private static void skipToWord( StreamTokenizer streamTokenizer )
           throws IOException, AcrException
        {
             int token;

             // The word found is left in streamTokenizer.sval for the caller.
             while( StreamTokenizer.TT_WORD != ( token = streamTokenizer.nextToken() ) )
             {
                  if( StreamTokenizer.TT_EOF == token )
                  {
                       throw( new AcrException( "Polygon2D: badly formed data." ) );
                  }
             }
        }

        public void read( StreamTokenizer streamTokenizer )
           throws IOException, AcrException
        {
             boolean rc;
             
             // Name and Type are read only when their keyword is found. A Name followed by a token
             // that is not a word sets the name to null.
             rc = IOUtilities.searchForSingleToken( "Name", streamTokenizer );

             if( rc )
             {
                  _name = StreamTokenizer.TT_WORD == streamTokenizer.nextToken() ? streamTokenizer.sval : null;
             }

             rc = IOUtilities.searchForSingleToken( "Type", streamTokenizer );

             if( rc )
             {
                  _type = (int)IOUtilities.getNextNumber( streamTokenizer );
             }

             rc = IOUtilities.searchForSingleToken( "Begin", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Vertices", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

             // The count is cast from the parsed number, so a fractional value is truncated.
             int numberOfVertices = (int)IOUtilities.getNextNumber( streamTokenizer );

             // Clearing all three lists before appendPoint keeps them the same length; appendPoint
             // refills the tags with generated names and the divisions with 10.
             _points.clear();
             _tags.clear();
             _numberOfDivisions.clear();

             double x, y;

             for( int i = 0; i < numberOfVertices; i++ )
             {
                  x = IOUtilities.getNextNumber( streamTokenizer );
                  y = IOUtilities.getNextNumber( streamTokenizer );
                  appendPoint( x, y );
             }

             rc = IOUtilities.searchForSingleToken( "End", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Vertices", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

          // tags

             rc = IOUtilities.searchForSingleToken( "Begin", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Tags", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

             for( int i = 0; i < numberOfVertices; i++ )
             {
                  skipToWord( streamTokenizer );

                  // Tags read from the stream overwrite the generated ones by index, which works
                  // because appendPoint has already created numberOfVertices entries.
                  _tags.set( i, streamTokenizer.sval );
             }

             rc = IOUtilities.searchForSingleToken( "End", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Tags", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

          // discretized points

             rc = IOUtilities.searchForSingleToken( "Begin", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Discretized", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Nodes", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

             int numberOfDiscretizedPoints = (int)IOUtilities.getNextNumber( streamTokenizer );

             // Discretized data is loaded as it was saved, not recomputed by discretize().
             _discretizedPoints.clear();
             _discretizedTags.clear();

             for( int i = 0; i < numberOfDiscretizedPoints; i++ )
             {
                  x = IOUtilities.getNextNumber( streamTokenizer );
                  y = IOUtilities.getNextNumber( streamTokenizer );

                  _discretizedPoints.append( x );
                  _discretizedPoints.append( y );
             }

             rc = IOUtilities.searchForSingleToken( "End", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Discretized", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Nodes", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

          // discretized tags

             rc = IOUtilities.searchForSingleToken( "Begin", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Discretized", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Tags", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

             for( int i = 0; i < numberOfDiscretizedPoints; i++ )
             {
                  skipToWord( streamTokenizer );

                  _discretizedTags.add( streamTokenizer.sval );
             }

             // After this last block, only the bounding box is refreshed; the draw caches stay as
             // they were until updateTransformedShape() runs again.
             rc = IOUtilities.searchForSingleToken( "End", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Discretized", streamTokenizer )
                  && IOUtilities.searchForSingleToken( "Tags", streamTokenizer );

             if( !rc )
             {
                  throw( new AcrException( "Polygon2D: badly formed data." ) );
             }

          // bounding box

             updateBoundingBox();
      }

};  // end: class Polygon2D
