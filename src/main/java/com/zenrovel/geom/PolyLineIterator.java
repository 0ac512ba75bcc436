package com.zenrovel.geom;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.NoSuchElementException;

/**
 * Path iterator over the vertices of a PolyLine2D.
 */

public final class PolyLineIterator implements PathIterator {
  /**
   * Coordinates are read live from the polyline on each call, so edits between calls are seen.
   */
  private PolyLine2D pLine;
  private AffineTransform affine;
  private int index;

  public PolyLineIterator( PolyLine2D pl, AffineTransform at ) {
    pLine  = pl;
    affine = at;
  }

  /**
   * Return the winding rule for determining the interior of the path.
   * @return NON ZERO rule.
   */
  public int getWindingRule() {
    // No SEG_CLOSE is emitted, so the path stays open.
    return WIND_NON_ZERO;
  }

  /**
   * Return true if the iteration has passed the last vertex.
   * @return True whether the path iterator is done.
   */
  public boolean isDone() {
    // Indexes 0..numberOfLines cover every vertex. For example, 3 vertices visit 0, 1 and 2. With
    // no vertices the count is -1, so the iterator is done at once.
    return index > pLine.getNumberOfLines();
  }

  /**
   * Moves the iterator to the next segment of the path forwards along the
   * primary direction of traversal as long as there are more points in that
   * direction.
   */
  public void next() {
    ++index;
  }

  /**
   * Returns the coordinates and type of the current path segment in the iteration.
   * The return value is the path-segment type: SEG_MOVETO, SEG_LINETO, SEG_QUADTO,
   * SEG_CUBICTO, or SEG_CLOSE. A float array of length 6 must be passed in and
   * may be used to store the coordinates of the point(s). Each point is stored as
   * a pair of float x,y coordinates. SEG_MOVETO and SEG_LINETO types will return
   * one point, SEG_QUADTO will return two points, SEG_CUBICTO will return 3 points
   * and SEG_CLOSE will not return any points.
   * @param coords - an array that holds the data returned from this method.
   * @return Segment types is either MOVETO or LINETO.
   */
  public int currentSegment( float[] coords ) {
    if ( isDone() ) {
      throw new NoSuchElementException( "line iterator out of bounds" );
    }

    int type;
    // Only the first vertex starts the path. Every later vertex draws a segment from the previous
    // one.
    if ( 0 == index ) {
      coords[0] = (float)pLine.getX( 0 );
      coords[1] = (float)pLine.getY( 0 );
      type = SEG_MOVETO;
    } else {
      coords[0] = (float)pLine.getX( index );
      coords[1] = (float)pLine.getY( index );
      type = SEG_LINETO;
    }

    // A null transform yields untransformed coordinates.
    if ( null != affine ) {
      // Values are cast to float before transforming, so the result has float precision.
      affine.transform( coords, 0, coords, 0, 1 );
    }

    return type;
  }

  /**
   * Returns the coordinates and type of the current path segment in the iteration.
   * The return value is the path-segment type: SEG_MOVETO, SEG_LINETO, SEG_QUADTO,
   * SEG_CUBICTO, or SEG_CLOSE. A double array of length 6 must be passed in and
   * may be used to store the coordinates of the point(s). Each point is stored as
   * a pair of double x, y coordinates. SEG_MOVETO and SEG_LINETO types will return
   * one point, SEG_QUADTO will return two points, SEG_CUBICTO will return 3 points
   * and SEG_CLOSE will not return any points.
   * @param coords - an array that holds the data returned from this method
   * @return Segment types is either MOVETO or LINETO.
   */
  public int currentSegment( double[] coords ) {
    if ( isDone() ) {
      throw new NoSuchElementException( "line iterator out of bounds" );
    }

    int type;
    if ( 0 == index ) {
      coords[0] = pLine.getX( 0 );
      coords[1] = pLine.getY( 0 );

      type = SEG_MOVETO;
    } else {
      coords[0] = pLine.getX( index );
      coords[1] = pLine.getY( index );
      type = SEG_LINETO;
    }

    if ( null != affine ) {
      affine.transform( coords, 0, coords, 0, 1 );
    }

    return type;
  }
}
