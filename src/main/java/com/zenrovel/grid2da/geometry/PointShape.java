/*
 * Represents a single point as a shape of zero length, built from one vertex of a vertex vector or
 * from raw coordinates. Parametric queries ignore t and return the stored point, and cutting
 * yields two fresh points at the cut location. An inner display object carries the point into
 * normalized, display and pixel coordinates, each step reading the array the previous one wrote.
 */
package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observable;

final
public class PointShape extends BasicShape2D {
	/**
	 * Coordinates are copied when the shape is made, so later changes to the vertex vector do not
	 * reach them.
	 */
	double _x, _y;

	private PointShapeDisplayObject _displayObject = null;
	public PointShape(double x, double y) {
		_x = x;
		_y = y;
	}

	/**
	 * Reads the vertex at p1 and records p1 as the only key point, so the key point array has
	 * length one.
	 */
	public
	static
	PointShape makePointShape(int p1, Vertex2DVector pointsVector) throws AcrGeometryException{
		Vertex2D tempPoint;
		tempPoint = pointsVector.get(p1);
		double x1 = tempPoint.x;
		double y1 = tempPoint.y;

		PointShape pointShape = new PointShape(x1,y1);
		pointShape.setKeyPointsVector(pointsVector);
		pointShape.setKeyPoints(new int[]{p1});
		return pointShape;
	}

	/**
	 * A point cannot really be cut.
	 * @return two new point shapes located at the cut coordinates.
	 */
	@Override
	public
	BasicShape2D[] CutShapeAt(double xcut,double ycut,int cutPoint,double tolerance) throws AcrGeometryException {
		// The cutPoint index and tolerance are not used, and unlike makePointShape these points
		// get no key point vector or indices.
		PointShape ps1 = new PointShape(xcut,ycut);
		PointShape ps2 = new PointShape(xcut,ycut);
		BasicShape2D[] shps = new BasicShape2D[2];
		shps[0] = ps1;
		shps[1] = ps2;
		return shps;
	}

	/**
	 * Checks whether this point lies on the given line segment. <br>
	 * @return true if the point is within the line, other wise false.
	 * @return <b>{@code intersection}</b> point is the point at which
	 * the lines meet
	 * @see com.zenrovel.grid2da.geometry.BasicShape2D#cutsLineSegment(double[], double, double, double, double)
	 */
	@Override
	public
	boolean cutsLineSegment(double[] intersection, double x1, double y1, double x2, double y2) {
		// The intersection array is written only when the check passes; on false it keeps whatever
		// it held.
		if(! GeometryUtilities.isPointInBetween(x1, y1, x2, y2, _x, _y, 1.0e-16)) return false;
		intersection[0] = _x;
		intersection[1] = _y;
		return true;
	}

	@Override
	public
	int cutsLineSegment2(double[] intersection, double x1, double y1, double x2, double y2) {
		// Maps the boolean test to 1 for a hit and 0 for a miss.
		if(cutsLineSegment(intersection, x1, y1, x2, y2)) return 1;
		return 0;
	}

	@Override
	public
	double X(double t) throws AcrGeometryException{
		return _x;
	}

	@Override
	public
	double Y(double t) throws AcrGeometryException{
		return _y;
	}

	@Override
	public
	void adjustBoundingBox(BoundingBox b){
		b.adjust(_x, _y);
	}

	@Override
	public double distanceToPoint(double px, double py){
		double dx, dy;
		dx = _x - px;
		dy = _y - py;
		return Math.sqrt((dx*dx) + (dy*dy));
	}

	@Override
	public void flipShape() {}


	@Override
	public DisplayObject getDefaultDisplayObject() {
		return _displayObject;
	}

	@Override
	public String getName() {
		return ("PointShape: " + "Keypoint: " + " Params: (" + _x + " , " + _y + ") : " + "Length: " + length() + " " + "Name: " + _name);
	}

	@Override
	public String getType() {
		return "POINTSHAPE";
	}

	@Override
	public double length() {
		return 0;
	}

	@Override
	public DisplayObject makeDisplayObject() {
		PointShapeDisplayObject disobj =  new PointShapeDisplayObject();
  		// As in Line2D, only the first display object made is kept as the default. rotate
  		// renormalizes it when one has been made.
  		if(null == _displayObject) _displayObject = disobj;
  		return disobj;
	}

	@Override
	public void rotate(double radians) {
		// Rotates about the coordinate origin, not about the point itself; the old x is kept in x0
		// because the new y still needs it. For example (1,0) at pi/2 goes to about (0,1).
		double x0 = _x, y0 = _y;
		_x = (x0 * Math.cos(radians)) - (y0 * Math.sin(radians));
		_y = (x0 * Math.sin(radians)) + (y0 * Math.cos(radians));
		if(null != _displayObject) _displayObject.normalize();
	}

	@Override
	public void scale(double xFactor, double yFactor) {
	}

	@Override
	public String showShapeProperties() {
		return this.getName();
	}

	@Override
	public void translate(double xOffset, double yOffset) {
		// Only the coordinates move here; an existing display object shows the shift after its
		// next normalize call.
		_x += xOffset;
		_y += yOffset;
	}

	@Override
	public void writeGeometryInAnsysFormat(PrintWriter pw, Object data) throws AcrException, IOException {}

	@Override
	public void writeXMLFormat(PrintWriter pw) throws IOException{}


  	public
	class PointShapeDisplayObject extends DisplayObject {

		private double[] _normalizedCoordinates;
		private double[] _displayCoordinates;
		private float[]  _pixelCoordinates;
		private Point2D.Double _awtPoint2D = new Point2D.Double();

		public
  		PointShapeDisplayObject(){
			_normalizedCoordinates = new double[2];
			_displayCoordinates = new double[2];
			_pixelCoordinates   = new float [2];
	  		this.normalize();
  		}

		@Override
		public
		void draw(Graphics2D graphics){
		}

		@Override
		public
		void drawName(Graphics2D graphics){
		}

		@Override
		public
		void normalize(){
			// Shifts by the origin and then scales, so x=5 with origin 2 and scale 10 normalizes
			// to (5-2)*10 = 30.
			_normalizedCoordinates[0] = _x;
			_normalizedCoordinates[1] = _y;
			_normalizedCoordinates[0] -= _originx;
			_normalizedCoordinates[1] -= _originy;
			_normalizedCoordinates[0] *= _scalex;
			_normalizedCoordinates[1] *= _scaley;
		}

		@Override
		public
		void update0(Observable o, Object arg){
		}

		@Override
		public
		void updateDisplayCoordinates(AffineTransform t){
	  		t.transform(_displayCoordinates,0,_displayCoordinates,0,1);
		}

		@Override
		public
		void updateDisplayCoordinatesToPixels(AffineTransform t){
			// Pixel values are narrowed to float before being stored in the point used for
			// display.
			t.transform(_displayCoordinates,0,_pixelCoordinates,0,1);
			_awtPoint2D.setLocation(_pixelCoordinates[0],_pixelCoordinates[1]);
		}

		@Override
		public
		void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform t){
	  		t.transform(_normalizedCoordinates,0,_displayCoordinates,0,1);
		}

	}//end of PointShapeDisplayObject
}
