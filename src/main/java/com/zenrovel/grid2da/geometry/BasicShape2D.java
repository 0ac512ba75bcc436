package com.zenrovel.grid2da.geometry;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Base of the geometry shapes. A shape refers to its key points by their
 * 0-based indices in the shared key point vector of the geometry.
 */
public abstract class BasicShape2D {
  protected int[] _keyPoint = new int[0];
  protected Vertex2DVector _keyPointsVector;
  protected String _name = "";
  private boolean _deleted = false;

  public BasicShape2D() {
  }

  public int getKeyPointAt(int i) { return _keyPoint[i]; }
  public void setKeyPointAt(int i, int keyPoint) { _keyPoint[i] = keyPoint; }
  public Vertex2DVector getKeyPointsVector() { return _keyPointsVector; }
  public void setKeyPointsVector(Vertex2DVector v) { _keyPointsVector = v; }
  public void setKeyPoints(int[] keyPoints) { _keyPoint = keyPoints; }
  public int getNumberOfKeyPoints() { return _keyPoint.length; }

  /** @param keyPoint 1-based key point number */
  public boolean isKeyPointOnShape(int keyPoint) {
    for (int i = 0; i < _keyPoint.length; i++) {
      if (_keyPoint[i] + 1 == keyPoint) return true;
    }
    return false;
  }

  /** True when k is the first or the last key point of the shape. */
  public boolean matchOneKeyPoint(int k) {
    return _keyPoint.length > 0 && (_keyPoint[0] == k || _keyPoint[_keyPoint.length - 1] == k);
  }

  /** True when the shape runs from key point k1 to key point k2. */
  public boolean matchFirstAndLastKeypoints(int k1, int k2) {
    return _keyPoint.length > 0 && _keyPoint[0] == k1 && _keyPoint[_keyPoint.length - 1] == k2;
  }

  /** Key point removedIndex was removed from the vector: later indices move down by one. */
  public void updateShapeWithKeyPoints(int removedIndex) {
    for (int i = 0; i < _keyPoint.length; i++) {
      if (_keyPoint[i] > removedIndex) _keyPoint[i]--;
    }
  }

  public void setName(String name) { _name = name; }
  public String getNameForRegion() { return _name; }
  public boolean isDeleted() { return _deleted; }
  public void setDeleted(boolean deleted) { _deleted = deleted; }

  public abstract double X(double t) throws AcrGeometryException;
  public abstract double Y(double t) throws AcrGeometryException;
  public abstract double length();
  public abstract void adjustBoundingBox(BoundingBox box);
  public abstract DisplayObject makeDisplayObject();
  public abstract DisplayObject getDefaultDisplayObject();
  public abstract void writeXMLFormat(PrintWriter pw) throws IOException;
  public abstract void writeGeometryInAnsysFormat(PrintWriter pw, Object data) throws AcrException, IOException;
  public abstract String getName();
  public abstract String getType();
  public abstract String showShapeProperties();
  public abstract boolean cutsLineSegment(double[] point, double x1, double y1, double x2, double y2);
  /** Number of points where the shape cuts the segment; the first is put in point. */
  public int cutsLineSegment2(double[] point, double x1, double y1, double x2, double y2) {
    return cutsLineSegment(point, x1, y1, x2, y2) ? 1 : 0;
  }
  public abstract BasicShape2D[] CutShapeAt(double x, double y, int keyPoint, double tolerance) throws AcrGeometryException;
  public abstract double distanceToPoint(double x, double y);
  public abstract void flipShape();
  public abstract void translate(double dx, double dy);
  public abstract void rotate(double angle);
  public abstract void scale(double xFactor, double yFactor);
}
