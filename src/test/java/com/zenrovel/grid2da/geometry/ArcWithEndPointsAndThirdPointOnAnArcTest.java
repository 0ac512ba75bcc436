/*
 * Checks the arc built from two end points and a third point on it. The checks cover its centre,
 * radius, start angle and sweep in degrees, which is positive counter-clockwise and negative
 * clockwise. Collinear points must raise AcrGeometryException.
 */
package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertEquals;

import com.zenrovel.grid2da.utils.AcrGeometryException;

import org.junit.Test;

public class ArcWithEndPointsAndThirdPointOnAnArcTest {

  @Test
  public void counterClockwiseArcThroughTheTopPoint() throws Exception {
    // from (1,0) through (0,1) to (-1,0): the upper half of the unit circle
    ArcWithEndPointsAndThirdPointOnAnArc arc = new ArcWithEndPointsAndThirdPointOnAnArc(1, 0, -1, 0, 0, 1);
    assertEquals(0.0, arc.getCenterX(), 1e-12);
    assertEquals(0.0, arc.getCenterY(), 1e-12);
    assertEquals(1.0, arc.getRadius(), 1e-12);
    assertEquals(0.0, arc.getAngle1(), 1e-12);
    assertEquals(180.0, arc.getSweepAngle(), 1e-9);
  }

  @Test
  public void clockwiseArcHasANegativeSweep() throws Exception {
    // from (1,0) through (0,-1) to (-1,0): the lower half, clockwise
    ArcWithEndPointsAndThirdPointOnAnArc arc = new ArcWithEndPointsAndThirdPointOnAnArc(1, 0, -1, 0, 0, -1);
    assertEquals(-180.0, arc.getSweepAngle(), 1e-9);
  }

  @Test(expected = AcrGeometryException.class)
  public void pointsOnALineHaveNoArc() throws Exception {
    new ArcWithEndPointsAndThirdPointOnAnArc(0, 0, 2, 0, 1, 0);
  }
}
