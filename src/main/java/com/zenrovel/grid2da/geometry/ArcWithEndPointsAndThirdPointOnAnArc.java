package com.zenrovel.grid2da.geometry;

import com.zenrovel.grid2da.utils.AcrGeometryException;

/**
 * The circle through the end points p1, p3 of an arc and a third point p2 on it.
 * Angles are in degrees; the sweep runs from p1 through p2 to p3 and is negative
 * when that way is clockwise.
 */
public final class ArcWithEndPointsAndThirdPointOnAnArc {
  private double _centerX, _centerY, _radius, _angle1, _sweepAngle;

  public ArcWithEndPointsAndThirdPointOnAnArc(double p1x, double p1y, double p3x, double p3y,
                                              double p2x, double p2y) throws AcrGeometryException {
    double d = 2.0 * (p1x * (p2y - p3y) + p2x * (p3y - p1y) + p3x * (p1y - p2y));
    if (Math.abs(d) < 1.0E-200)
      throw new AcrGeometryException("ArcWithEndPointsAndThirdPointOnAnArc: the three points are on a line");
    double s1 = p1x * p1x + p1y * p1y, s2 = p2x * p2x + p2y * p2y, s3 = p3x * p3x + p3y * p3y;
    _centerX = (s1 * (p2y - p3y) + s2 * (p3y - p1y) + s3 * (p1y - p2y)) / d;
    _centerY = (s1 * (p3x - p2x) + s2 * (p1x - p3x) + s3 * (p2x - p1x)) / d;
    _radius = Math.sqrt((p1x - _centerX) * (p1x - _centerX) + (p1y - _centerY) * (p1y - _centerY));
    _angle1 = Math.toDegrees(Math.atan2(p1y - _centerY, p1x - _centerX));
    double toP2 = ccw(Math.toDegrees(Math.atan2(p2y - _centerY, p2x - _centerX)) - _angle1);
    double toP3 = ccw(Math.toDegrees(Math.atan2(p3y - _centerY, p3x - _centerX)) - _angle1);
    _sweepAngle = (toP2 < toP3) ? toP3 : toP3 - 360.0;
  }

  private static double ccw(double a) {
    a %= 360.0;
    return (a < 0.0) ? a + 360.0 : a;
  }

  public double getCenterX() { return _centerX; }
  public double getCenterY() { return _centerY; }
  public double getRadius() { return _radius; }
  public double getAngle1() { return _angle1; }
  public double getSweepAngle() { return _sweepAngle; }
}
