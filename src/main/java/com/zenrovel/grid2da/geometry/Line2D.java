package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observable;

final
public class Line2D  extends BasicShape2D {
	/**
	 * Straight line segment between two key points.
	 *
	 * Note: _lineLength == sqrt((_startX - _endX)*(_startX - _endX)
	 * + (_startY - _endY)*(_startY - _endY)) <br>
	 * It is cached and recomputed only when the line is edited.
	 */

	private double _lineLength;
  	private double _startX, _startY, _endX, _endY, _slpX, _slpY;

  	private LineDisplayObject _displayObject = null;

	/**
	 * The length is taken as given, not recomputed; it must be the distance between (x1,y1) and
	 * (x2,y2), because init0 divides by it.
	 */
	private Line2D (double x1, double y1, double x2, double y2, double length){
		_lineLength = length;
		_startX = x1;
		_startY = y1;
		_endX   = x2;
		_endY   = y2;
		init0();
	}

  	private
	void init0(){
		// Both slopes are divided by the length, so they are unit direction components and
		// X(t)/Y(t) take t as distance from the start. For example, (0,0) to (3,4) gives length 5,
		// slopes 0.6 and 0.8, and t = 5 lands on (3,4). A zero length gives NaN slopes.
		_slpX   = (_endX - _startX) / _lineLength;
		_slpY   = (_endY - _startY) / _lineLength;
	}

/**
 * Creates a Line2D between two vertices of the given vector,
 * rejecting lines shorter than the tolerance.
 * @param p1 vertex index at the start point of Line2D
 * @param p2 vertex index at the end   point of Line2D
 * @param pointsVector the Vector containing the vertices
 * @param tolerance lowest length of line2D
 * @return created Line2D object
 */
 	public
	static
	Line2D makeLine2D(int p1, int p2, Vertex2DVector pointsVector, double tolerance) throws AcrGeometryException{
		Vertex2D tempPoint;
		tempPoint = pointsVector.get(p1);
		double x1 = tempPoint.x;
		double y1 = tempPoint.y;
		tempPoint = pointsVector.get(p2);
		double x2 = tempPoint.x;
		double y2 = tempPoint.y;
		double length;
		length = length(x1,y1,x2,y2);
		// A zero-length line passes this check when tolerance is 0 or less; init0 would then
		// produce NaN slopes.
		if(length < tolerance) throw new AcrGeometryException("Line2D: Length < TOlerance: " + tolerance);
		Line2D line = new Line2D(x1,y1,x2,y2,length);
		line.setKeyPointsVector(pointsVector);
		line.setKeyPoints(new int[]{p1,p2});
		return line;
	}

  	public
	static
	double length(double x1, double y1, double x2, double y2){
		double l;
		l =  Math.sqrt((x2 - x1)*(x2 - x1) + (y2 - y1)*(y2 - y1));
		return l;
	}

	/**
	 * Given the X parameter (length from X1 is given) get the actual Y value
	 * @param t  length from X1
	 * @return Y value
	 */
	@Override
	public
	double Y(double t) throws AcrGeometryException{
		return  (t * _slpY + _startY);
	}

	@Override
	public
	double X(double t) throws AcrGeometryException {
		return  (t * _slpX + _startX);
	}

	@Override
	public
	void adjustBoundingBox(BoundingBox box){
		box.adjust(_startX,_startY);
		box.adjust(_endX,_endY);
	}

	@Override
	public
	void flipShape(){
		int kp;
		// Flipping swaps the key point indices and rereads the coordinates from the vertex vector,
		// so coordinates moved by editLine, translate or rotate are replaced by the vertex
		// positions. The cached length is recomputed from them.
		kp = _keyPoint[0]; _keyPoint[0] = _keyPoint[1]; _keyPoint[1] = kp;
		_startX = _keyPointsVector.get(_keyPoint[0]).x;
		_startY = _keyPointsVector.get(_keyPoint[0]).y;
		_endX   = _keyPointsVector.get(_keyPoint[1]).x;
		_endY   = _keyPointsVector.get(_keyPoint[1]).y;
		_lineLength = Line2D.length(_startX, _startY, _endX, _endY);
		init0();
	}

	@Override
	public
	double length(){
		return _lineLength;
	}

	/*
	 * returns true if the index (1-based) is the starting vertex
	 */
	public
	boolean isStartPoint(int index){
		System.out.println(" start = " + _keyPoint[0] + " end = " + _keyPoint[1]);
		// index is 1-based and _keyPoint is 0-based: index 3 matches _keyPoint[0] == 2.
		return (_keyPoint[0] == index - 1) ? true : false;
	}

	@Override
	public
	DisplayObject makeDisplayObject(){
  		LineDisplayObject disobj =  new LineDisplayObject();
  		// Only the first display object ever made becomes the default. Later ones are returned but
  		// not kept, so translate, rotate and editLine renormalize only that first one. editLine
  		// needs this to have been called at least once; translate and rotate skip it when none
  		// has been made.
  		if(null == _displayObject) _displayObject = disobj;
  		return disobj;
	}

	@Override
	public
	DisplayObject getDefaultDisplayObject() {
		return _displayObject;
	}

	@Override
	public
	void writeXMLFormat(PrintWriter pw) throws IOException{
		pw.println("<Line2D>");
		pw.println("    <NumberOfKeyPoints>" + _keyPoint.length + "</NumberOfKeyPoints>");
		pw.println("    <values>");
		for(int i =0; i < _keyPoint.length; i++) pw.print(_keyPoint[i] + " ");
		pw.println("    </values>");
		// Names of length 0 or 1 are not written.
		if(_name.length() > 1) pw.println("    <name>" + _name + "</name>");
		pw.println("</Line2D>");
	}

	@Override
	public String getName(){
		return ("Line2D: " +
				"Keypoints: " + (_keyPoint[0] + 1) + "," + ( _keyPoint[1] + 1) +
				" Params: (" + _startX + " , " + _startY + " to " + _endX + " , " + _endY + ") " +
				"Slope: (" + _slpX + " , " + _slpY + ") : "+
				"Length: " + length() + " " +
				"Name: " + _name
				);
	}

	@Override
	public String getType(){
		return "LINE2D";
	}

	@Override
	public
	void writeGeometryInAnsysFormat(PrintWriter pw, Object data) throws AcrException, IOException{
		// Key points are written 1-based; _keyPoint {0,4} gives "LSTR, 1 , 5".
		pw.println("LSTR, " + (_keyPoint[0] + 1) + " , " + (_keyPoint[1] + 1));
	}

	private static double[] workBuffer = new double[2];

	@Override
	public boolean cutsLineSegment(double[] point, double x1, double y1, double x2, double y2){
		if(Geometry2D.SegmentSegmentIntersection(point,_startX,_startY,_endX,_endY,x1,y1,x2,y2) == 1){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public
	BasicShape2D[] CutShapeAt(double xcut, double ycut, int pointIndex, double lengthLowestLimit)
	throws AcrGeometryException{
		int keyPoint1, keyPoint2;
		keyPoint1 = getKeyPointAt(0);
		keyPoint2 = getKeyPointAt(1);
		// Cutting at one of the line's own end vertices returns null. Each half must reach
		// lengthLowestLimit, or makeLine2D throws and no halves are returned.
		if((keyPoint1 == pointIndex) || (keyPoint2 == pointIndex)) return null;
		Line2D l1 = Line2D.makeLine2D(keyPoint1,pointIndex,getKeyPointsVector(),lengthLowestLimit);
		Line2D l2 = Line2D.makeLine2D(pointIndex,keyPoint2,getKeyPointsVector(),lengthLowestLimit);

		if((null != _name) && (_name.length() > 1)){
			l1.setName(_name);
			l2.setName(_name);
		}
		BasicShape2D[] shps = new BasicShape2D[2];
		shps[0] = l1; shps[1] = l2;
		return shps;
	}

	/*
	 * Signed distance from the point to the nearest point of the segment;
	 * negative when the point lies on the right-hand side of the line.
	 */
	@Override
	public double distanceToPoint(double px, double py) {
		double lineDx = _endX - _startX;
		double lineDy = _endY - _startY;

		// u is (P - start)·(end - start) / |end - start|², written out term by term. The 1e-200
		// keeps a zero-length segment from dividing by zero; then the numerator is also 0, so u =
		// 0 and the start point is used. For example, segment (0,0)-(2,0) and P = (1,1) give u =
		// 2/4 = 0.5.
		double u = ((px * lineDx) + (py * lineDy) - (_startX * _endX) - (_startY * _endY) + (_startX*_startX) + (_startY*_startY))
		/(lineDx*lineDx + lineDy*lineDy + 1e-200);

		// if u<0 or u>1 then the point is outside the line segment //
		u = Math.min(1.0, Math.max(0.0, u));

		double xPoint = _startX + (u * lineDx);
		double yPoint = _startY + (u * lineDy);

		double dx = xPoint - px;
		double dy = yPoint - py;

		double d = Math.sqrt(dx*dx + dy*dy);

		// The sign comes from the cross product of the line direction and (nearest - P). For
		// segment (0,0)-(2,0) and P = (1,1), the cross product is 2·(-1) = -2, so the result is
		// -1. Points left of start→end are negative, points to the right are positive, and a point
		// on the line gives 0.
		if(lineDx * dy - dx * lineDy < 0) return -d;
		return d;
	}

	@Override
	public void translate(double xoffset, double yoffset) {
		// A shift changes neither direction nor length, so init0 is not needed here.
		_startX += xoffset;
		_startY += yoffset;
		_endX   += xoffset;
		_endY   += yoffset;
		if(null != _displayObject) _displayObject.normalize();
	}

	@Override
	public void rotate(double radians) {
		double degrees = (radians * 180) / Math.PI;
		double startX0 = _startX;
		double startY0 = _startY;
		// Rotation is about the origin. The old coordinates are held in temporaries so the second
		// formula still uses the unrotated x.
		_startX = (startX0 * Math.cos(radians)) - (startY0 * Math.sin(radians));
		_startY = (startX0 * Math.sin(radians)) + (startY0 * Math.cos(radians));
		double endX0   = _endX;
		double endY0   = _endY;
		_endX   = (endX0   * Math.cos(radians)) - (endY0   * Math.sin(radians));
		_endY   = (endX0   * Math.sin(radians)) + (endY0   * Math.cos(radians));
		init0();
		if(null != _displayObject) _displayObject.normalize();
	}

	@Override
	public void scale(double xFactor, double yFactor) {
	}

	/**
	 * Edits the Line2D. <br>
	 * This method is called when the line is draged
	 * @param start               says the action of start or end point
	 * @param pointScreenX        X coordinate of dragged point
	 * @param pointScreenY        Y coordinate of dragged point
	 */
	public void editLine(boolean start, double pointScreenX, double pointScreenY){
		if(start){
			_startX = pointScreenX;
			_startY = pointScreenY;
		}else{
			_endX = pointScreenX;
			_endY = pointScreenY;
		}
		// The length must be recomputed before init0, which divides by it. Dragging one end onto
		// the other makes it 0.
		_lineLength = Line2D.length(_startX, _startY, _endX, _endY);
		init0();
		_displayObject.normalize();
	}

	@Override
	public String showShapeProperties() {

		double slp;
		init0();
		// 1E30 stands in for the slope of a vertical line. atan2 gives the angle in degrees within
		// (-180, 180].
		if(_slpX == 0) slp = 1E30;
		else slp = _slpY / _slpX;
		double angle = (Math.atan2(_slpY, _slpX) * 180) / Math.PI;
		String prop;
		prop = "\nLine from (" + _startX + ", " + _startY + ")" + " to (" + _endX + " , " + _endY + ")\n";
		prop = prop + "Slope of line is " + slp + " and angle = " + angle + "\n";
		prop = prop + "Length of line = " + _lineLength + "\n";
		return prop;
	}

  	public
	class LineDisplayObject extends DisplayObject {

  		private double[] _normalizedCoordinates;
  		private double[] _displayCoordinates;
  		private float[]  _pixelCoordinates;
  		private java.awt.geom.Line2D.Float _awtLine2D;

  		public
  		LineDisplayObject(){
  			_normalizedCoordinates = new double[4];
  			_displayCoordinates = new double[4];
  			_pixelCoordinates   = new float[4];
  			_awtLine2D = new java.awt.geom.Line2D.Float();
  			normalize();
  		}

		GeneralPath   gp = new GeneralPath();

		@Override
		public
		void draw(Graphics2D graphics){graphics.draw(_awtLine2D);}

		@Override
		public
		void drawName(Graphics2D graphics){
			// The midpoint uses the pixel coordinates from the last
			// updateDisplayCoordinatesToPixels.
			float  x = 0.5f * (_pixelCoordinates[0] + _pixelCoordinates[2]); //mid x value
			float  y = 0.5f * (_pixelCoordinates[1] + _pixelCoordinates[3]); //mid y value
			graphics.drawString(Line2D.this._name,x,y);
		}

		@Override
		public
		void normalize(){
			_normalizedCoordinates[0] = _startX;
			_normalizedCoordinates[1] = _startY;
			_normalizedCoordinates[2] = _endX;
			_normalizedCoordinates[3] = _endY;
			// Each coordinate becomes (value - origin) * scale on its own axis; x = 14 with origin
			// 10 and scale 0.5 gives 2.
			_normalizedCoordinates[0] -= _originx;
			_normalizedCoordinates[1] -= _originy;
			_normalizedCoordinates[2] -= _originx;
			_normalizedCoordinates[3] -= _originy;
			_normalizedCoordinates[0] *= _scalex;
			_normalizedCoordinates[1] *= _scaley;
			_normalizedCoordinates[2] *= _scalex;
			_normalizedCoordinates[3] *= _scaley;
		}

		@Override
		public
		void update0(Observable o, Object arg) {}

		@Override
		public
		void updateDisplayCoordinatesToPixels(AffineTransform t){
			// The count 2 means two points, four values. The AWT line only changes here, after
			// display coordinates are filled by updateNormalizedCoordinatesToDisplayCoordinates.
			t.transform(_displayCoordinates,0,_pixelCoordinates,0,2);
			_awtLine2D.setLine(_pixelCoordinates[0],_pixelCoordinates[1],_pixelCoordinates[2],_pixelCoordinates[3]);
		}

		@Override
		public
		void updateDisplayCoordinates(AffineTransform t){
	  		// This transforms in place, so repeated calls compound.
	  		t.transform(_displayCoordinates,0,_displayCoordinates,0,2);
		}

		@Override
		public
		void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform t){
	  		t.transform(_normalizedCoordinates,0,_displayCoordinates,0,2);
		}

		@Override
		public int hitTest(double pixel_x, double pixel_y, double pixel_width, double pixel_height, double[] thresh_hold){
			if(_awtLine2D.intersects(pixel_x, pixel_y, pixel_width, pixel_height)) return 1;
			return -1;
		}

	}//End of LineDisplayObject

}
