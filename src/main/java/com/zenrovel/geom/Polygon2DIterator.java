/*
 * Walks a Polygon2D's vertices as a java.awt.geom path: vertex 0 as SEG_MOVETO, each later vertex
 * as SEG_LINETO, then one SEG_CLOSE, applying the optional transform to every returned point. The
 * vertex count is read from the polygon on each call, so adding or removing vertices during
 * iteration changes where it ends.
 */
package com.zenrovel.geom;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.NoSuchElementException;

/**
 * Iterates along a segment which contains polygon2D data.
 */
public final class Polygon2DIterator
    implements PathIterator
{
    private Polygon2D _polygon;

    private AffineTransform _transform;  // affine transform

    private int _index;
    private int _maxIndex;

    public Polygon2DIterator( Polygon2D polygon, AffineTransform transform )
    {
        _polygon = polygon;
        _transform = transform;

        // An empty polygon makes isDone() true at once, so no segment is produced.
        _index = 0;

        _maxIndex = _polygon.getNumberOfVertices() - 1;
    }

    public int getWindingRule()
    {
        // Non-zero winding decides the interior when the path is filled or tested for containment.
        return( PathIterator.WIND_NON_ZERO );
    }

    public boolean isDone()
    {
        // With more than one vertex, one extra SEG_CLOSE segment follows the last vertex.
        int count = _polygon.getNumberOfVertices();
        return( _index >= ( count > 1 ? count + 1 : count ) );
    }

    public void next()
    {
        _index++;
    }

    public int currentSegment( double[] xy )
    {
        if( isDone() )
        {
            throw( new NoSuchElementException( "Polygon2DIterator out of bounds." ) );
        }

        // An index equal to the count is the extra closing step, and it writes no coordinates; a
        // square yields MOVETO, three LINETO, then CLOSE, five segments in all.
        if( _index == _polygon.getNumberOfVertices() )
        {
            return( PathIterator.SEG_CLOSE );
        }

        xy[0] = _polygon.getX( _index );
        xy[1] = _polygon.getY( _index );

        // The transform is applied in place to the first pair of xy only; a null transform leaves
        // the raw coordinates.
        if( null != _transform )
        {
            _transform.transform( xy, 0, xy, 0, 1 );
        }

        if( 0 == _index )
        {
            return( PathIterator.SEG_MOVETO );
        }

        // With one vertex, the MOVETO check wins and no SEG_CLOSE is returned.

        return( PathIterator.SEG_LINETO );
    }

    public int currentSegment( float[] xy )
    {
        if( isDone() )
        {
            throw( new NoSuchElementException( "Polygon2DIterator out of bounds." ) );
        }

        // This is the same sequence as the double version, with coordinates narrowed to float
        // before transforming.
        if( _index == _polygon.getNumberOfVertices() )
        {
            return( PathIterator.SEG_CLOSE );
        }

        xy[0] = (float)_polygon.getX( _index );
        xy[1] = (float)_polygon.getY( _index );

        if( null != _transform )
        {
            _transform.transform( xy, 0, xy, 0, 1 );
        }

        if( 0 == _index )
        {
            return( PathIterator.SEG_MOVETO );
        }

        return( PathIterator.SEG_LINETO );
    }

}; // end: public class Polygon2DIterator
