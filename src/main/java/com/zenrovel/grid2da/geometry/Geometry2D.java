package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.readers.BfcHandlerImpl;
import com.zenrovel.grid2da.readers.DXFReader;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInteger;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public final class Geometry2D 
{
	private boolean _colorKeyPoint = false;
	
	public void setColorKeyPoint(boolean colorKeyPoint)
	{
		_colorKeyPoint = colorKeyPoint;
	}
	
  /**
   * _bbox must exist before init(), which resets it.
   */
  public Geometry2D() 
  {
    _bbox = new BoundingBox();
    _tolerance = 1e-50;
    _observable=new Observable();
    init();
  }

  /**
   * Replaces the key point, visibility, merge map, shape and display containers, and reuses
   * _iwork. Display objects made earlier by makeDisplayObject no longer receive updates.
   */
  public void init() {
    // Delete existing objects
    if (null != _keyPoints) {
        _keyPoints.clear();
        _mergemap.destroy();
        _vertexVisibility = null;
    }
    if (null != _shapes) {
        _shapes.clear();
    }
    if (null != _displayObjectsVector) 
    {
        _displayObjectsVector.clear();
    }

    _bbox.reset();

    // Start a new Geometry
    _keyPoints = new Vertex2DVector();
    _vertexVisibility = new BitSet();
    _mergemap = new intVector();
    _shapes = new Vector();
    _displayObjectsVector = new Vector();

    if (null != _iwork) {
        _iwork.clear();
    } else {
        _iwork = new intVector();
    }

    _selectedShape = -1;
    _numberOfUndeletedShapes = 0;
  }

  /**
   * Afterwards, any method but init() fails on the null containers. The observer methods fail even
   * after init(), because _observable stays null.
   */
  public void nullify() {
    _keyPoints.clear();
    _keyPoints = null;
    _vertexVisibility = null;
    _shapes.clear();
    _shapes = null;
    _displayObjectsVector.clear();
    _displayObjectsVector = null;
    _mergemap.clear();
    _mergemap = null;
    _iwork.clear();
    _iwork = null;
    _observable = null;
  }

  // Public methods

  public void tightenBoundingBox() {
    // Set current bounding box to the largest negative value
    _bbox.reset();

    // Recompute bounding box from all shapes
    BasicShape2D g;
    for (int i = 0; i < getNumberOfShapes(); i++) {
        g = getShapeAt(i);
        if( ! g.isDeleted() ) 
        {
        	g.adjustBoundingBox(_bbox);
        }
    }

  }

  public int getNumberOfUndeletedShapes() 
  {
	int shapecount = 0;
    // Returns count of shapes which are not deleted
    BasicShape2D shape;
    int count = getNumberOfShapes();
    for (int i=0; i < count; i++) {
        shape = getShapeAt(i);
        if (! shape.isDeleted()) {
            shapecount++;
        }
    }
    return shapecount;
  }
  
  /**
   * Make unattached vertices invisible
   */
  public void setUnattachedVerticesInvisible() {
    // Get number of vertices
    int vcount = getNumberOfKeyPoints();

    // Zero the appearance count of every vertex
    int[] vmark = new int[vcount];
    Arrays.fill(vmark, 0);

    // Count appearances of vertices in undeleted Shapes.
    int count = getNumberOfShapes();
    // Every key point index a shape holds must be below getNumberOfKeyPoints(). This method only
    // hides vertices; a vertex that is used again stays hidden until it is made visible.
    for (int i=0; i < count; i++) {
        if (isShapeDeleted(i)) {
            continue;
        }
        BasicShape2D shape = getShapeAt(i);
        int numKeyPoints = shape.getNumberOfKeyPoints();
        for (int j=0; j < numKeyPoints; j++) {
            int kp = shape.getKeyPointAt(j);

            // Increment number of times this vertex appeared in feature
            vmark[kp]++;
        }
    }

    // Set invisible any vertex which does not appear in a visible Shape
    for (int i=0; i < vcount; i++) {
        if (0 == vmark[i]) {
            this.setVertexVisibility(i, false);
        }
    }

    vmark = null;
  }

  /**
   * Set vertex visibility
   */
  public void setVertexVisibility(int index, boolean isVisible) {
    if (isVisible) {
        _vertexVisibility.set(index);
    } else {
        _vertexVisibility.clear(index);
    }
  }

  /**
   * Returns true if vertex in geometry is visible.
   */
  public boolean isVertexVisible(int index) {
    // BitSet.get returns false past the last set bit, so indices that were never set read as
    // hidden.
    return _vertexVisibility.get(index);
  }

  /**
   * Make all vertices visible
   */
  public void setAllVerticesVisible() {
    for (int i=0; i < this.getNumberOfKeyPoints(); i++) {
        _vertexVisibility.set(i);
    }
  }

  private void addShape(BasicShape2D shape) {
    // Set key points vector of the shape
    shape.setKeyPointsVector(_keyPoints);

    // Add this shape
    _shapes.add(shape);
    _numberOfUndeletedShapes++;
    System.out.println("Number of shapes  "+_numberOfUndeletedShapes);

    // Adjust bounding box
    shape.adjustBoundingBox(_bbox);
  }

  public void clearShapesAndDisplayObjects() {
    _shapes.clear();
    _displayObjectsVector.clear();
    _numberOfUndeletedShapes = 0;
  }

  /**
   * Shapes are only flagged, never removed. The counter moves on every call whatever the flag was,
   * so it stays in step only if each call actually flips the flag.
   */
  public void deleteShape(int shapenum) 
  {
    ((BasicShape2D)_shapes.get(shapenum)).setDeleted(true);
    _numberOfUndeletedShapes--;
  }

  public void UnDeleteShape(int shapenum) 
  {
    ((BasicShape2D)_shapes.get(shapenum)).setDeleted(false);
    _numberOfUndeletedShapes++;
  }

  public boolean isShapeDeleted(int shapenum) {
    return ((BasicShape2D)_shapes.get(shapenum)).isDeleted();
  }

  public int addKeyPoint(double x, double y) 
  {
    // Find out if a duplicate keypoint exists. Return
    // index of duplicate keypoint if this is the case.
    double tol = TOL();
    int index = -1;
    // Each point is compared at its merged position, and the loop does not stop early. The last
    // match wins, so the index returned is always a surviving (merged) index. d is a squared
    // distance and is compared directly with TOL().
    for (int i=0; i < _keyPoints.size(); i++) {
        // Index in merged keypoints
        int k = _mergemap.get(i);

        // Coordinates of merged keypoint
        Vertex2D v2 = _keyPoints.get(k);

        // Position difference
        double dx = v2.x - x;
        double dy = v2.y - y;

        // Compute distance squared
        double d = dx*dx + dy*dy;

        // Determine if distance is less than tolerance
        if (d <= tol) {
            index = k;
        }
    }

    // Add new keypoint
    if (index < 0) {
        // A new point maps to itself in the merge map and starts visible. index stays -1 only if
        // the vector refuses the add.
        if(_keyPoints.add(new Vertex2D(x, y))) {
            index = _keyPoints.size() - 1;

            // Add to the merge map
            _mergemap.append(index);

            // Set visibility of new vertex
            _vertexVisibility.set(index);
        }
    }

    // Update key point display objects
    updateKeyPointsDisplayObjects();

    return index;
  }

  public int addGeometryKeyPointsFromFile(File file) throws Exception {

    // Start reading the file
    BufferedReader r = new BufferedReader(new FileReader(file));
    String delimiters = " \t,;:";
    String line;
    int shapenum=0;

    // Reading stops at the first empty line or at end of file. Lines with fewer than two tokens
    // are skipped, and a line that fails to parse is reported and skipped. Returns the shape index
    // of the last point added, or 0 if none was added.
    try {
    while(null != (line = r.readLine()) && line.length() >= 1) {
        try {
            // Tokenize each line
            line = line.trim();
            StringTokenizer st = new StringTokenizer(line, delimiters);
            int count = st.countTokens();
            if (count < 2) {
                continue;
            }

            // Keypoint coordinates
            String xstr = st.nextToken().trim();
            String ystr = st.nextToken().trim();

            // Create a point shape
            double x = Double.parseDouble(xstr);
            double y = Double.parseDouble(ystr);
            shapenum = addPointShape(x, y);
            System.out.println("Added keypoint: " + shapenum);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    } finally {
        r.close();
    }
    return shapenum;
  }
  public void deleteAllKeyPoints() {
    // Remove all key points.
    _keyPoints.clear();
    _mergemap.clear();

    // Update the key point display objects
    updateKeyPointsDisplayObjects();
  }

// Selects this shape
  public void selectShape(int shapeIndex) 
  {
    // -1 means no selection, which draw checks for.
    if( ( shapeIndex >= 0 ) && ( shapeIndex < _shapes.size() ) )
    {
    	_selectedShape = shapeIndex;
    }
    else
    {
    	_selectedShape = -1;
    }
  }

  public void showShapeProperty(int shapeIndex, boolean show_property){
	  _showShapeProperties = show_property;
	  _shapeNumber = shapeIndex;
  }
  public int getSelectedShape() 
  {
	  return _selectedShape;
  }
  
  public BoundingBox getBoundingBox() {
    return _bbox;
  }

  public void setRelativeTolerance(double tol) 
  {
    _tolerance = tol;
  }

  public double getRelativeTolerance() {
    return _tolerance;
  }

  public int getNumberOfKeyPoints() 
  {
    return _keyPoints.size();
  }

  public Vertex2DVector getKeyPointsVector() {
    return _keyPoints;
  }

  /**
   * The index passes through the merge map, so a merged duplicate returns its surviving point.
   * getKeyPointsVector() gives the raw list.
   */
  public Vertex2D getKeyPointAt(int index) {
    // Use merge map to determine original index
    index = _mergemap.get(index);
    return _keyPoints.elementAt(index);
  }

  public intVector getKeyPointMergeMap() {
    return _mergemap;
  }

  public BasicShape2D getShapeAt(int index) {
    return (BasicShape2D)(_shapes.elementAt(index));
  }

  public int getNumberOfShapes() {
    return _shapes.size();
  }

  /**
   * Direction matters, so callers try (k1, k2) and then (k2, k1). Searching backwards returns the
   * newest undeleted match, or -1 if there is none.
   */
  public int FindShapeWithEndPoints(int k1, int k2) {
    // Loop over shapes and try to match the last created shape first
    BasicShape2D shape;
    for (int i=_shapes.size()-1; i > -1; i--) {
        shape = getShapeAt(i);

        // Try to match first and last key points
        if ((! shape.isDeleted()) && shape.matchFirstAndLastKeypoints(k1, k2)) {
            return i;
        }
    }

    return -1;
  }

  /**
   * Looks for a single key point that one shape joins to k1 and another joins to k2, and adds
   * those two shapes to side in the order k1, middle, k2. Example: with lines 3–5 and 5–7, k1 = 3
   * and k2 = 7 leave key point 5 with a count of 2, so side gets 3–5 and then 5–7.
   */
  public void findTwoShapesWithEndPoints(Side2D side, int k1, int k2) {
    BasicShape2D shape;

    // Zero count of keypoints
    _iwork.clear();
    for (int i=0; i < _keyPoints.size(); i++) {
        _iwork.append(0);
    }

    // Count keypoint occurrence
    for (int i=0; i < _shapes.size(); i++) {
        shape = getShapeAt(i);

        if (shape.isDeleted()) {
            continue;
        }

        // Increment keypoint count if 1st endpoint found
        if (shape.matchOneKeyPoint(k1)) {
            // Increment count of all keypoints in shape
            int count = shape.getNumberOfKeyPoints();
            for (int j=0; j < count; j++) {
                int ikey = shape.getKeyPointAt(j);
                if (ikey != k1) {
                    // intVector.set takes (value, index), so this increments the count stored at
                    // ikey.
                    _iwork.set(_iwork.get(ikey)+1, ikey);
                }
            }
        }

        // Increment keypoint count if 2nd endpoint found
        if (shape.matchOneKeyPoint(k2)) {
            // Increment count of all keypoints in shape
            int count = shape.getNumberOfKeyPoints();
            for (int j=0; j < count; j++) {
                int ikey = shape.getKeyPointAt(j);
                if (ikey != k2) {
                    _iwork.set(_iwork.get(ikey)+1, ikey);
                }
            }
        }
    }

    // Find and count keypoints occurring in 2 shapes
    int ikey = -1, count=0;
    for (int i=0; i < _iwork.size(); i++) {
        if (2 == _iwork.get(i)) {
            ikey = i;
            count++;
        }
    }

    // Domain opening if more than 1 keypoint occurs 2x or none occur 2x
    if (count != 1) {
        return;
    }

    // Search for this shape
    int i = FindShapeWithEndPoints(k1, ikey);
    // The flag passed to addShape is true only when the shape was found stored in the opposite
    // direction.
    if (i > -1) {
        shape = getShapeAt(i);
        side.addShape(shape, false, i);
    } else {
        i = FindShapeWithEndPoints(ikey, k1);
        if (i > -1) {
            shape = getShapeAt(i);
            side.addShape(shape, true, i);
        }
    }

    // Search for this shape
    i = FindShapeWithEndPoints(ikey, k2);
    if (i > -1) {
        shape = getShapeAt(i);
        side.addShape(shape, false, i);
    } else {
        i = FindShapeWithEndPoints(k2, ikey);
        if (i > -1) {
            shape = getShapeAt(i);
            side.addShape(shape, true, i);
        }
    }

  }
  
  public void mergeDuplicateKeyPoints(double tol) {
    // Merge duplicate keypoints with specified relative tolerance
    _tolerance = tol;
    mergeDuplicateKeyPoints2();
  }

  public void mergeDuplicateKeyPoints2() {
    // Merge duplicate keypoints with absolute tolerance.
    // A duplicate keypoint is mapped to the first keypoint with a lower index.
    double tol = TOL();

    // Merge keypoints
    int mergecount=0, kpsize=_keyPoints.size();
    int ik1, ik2;
    Vertex2D v1;
    double d;
    for (ik1=kpsize-1; ik1 > 0; ik1--) {
        v1 = _keyPoints.get(ik1);
        for (ik2=0; ik2 < ik1; ik2++) {
            Vertex2D v2 = _keyPoints.get(ik2);
            // Get distance between two points
            d = (v2.x - v1.x)*(v2.x - v1.x) +
                (v2.y - v1.y)*(v2.y - v1.y);
            if (d <= tol) {
                // Map later keypoint to the earlier one
                _mergemap.set(ik2, ik1);
                mergecount++;
                // Stopping at the first hit maps ik1 to the lowest-index point within tolerance.
                // Index 0 is never remapped, because the outer loop stops at 1.
                break;
            }
        }
    }
    AcrSystem.out.println("Merged "+mergecount+
                          " duplicate key points with tol: "+tol);

    // Update shapes with merged key points
    BasicShape2D shape;
    int count;
    // Only the shapes are rewritten. _keyPoints keeps every point, merged ones included, and the
    // merge map tells them apart. Example: points 0 (0,0), 1 (5,5) and 2 (0,0) give the map [0, 1,
    // 0], and a line 2–1 becomes 0–1.
    for (int i=0; i < _shapes.size(); i++) {
        shape = (BasicShape2D)_shapes.get(i);
        count = shape.getNumberOfKeyPoints();
        for (int j=0; j < count; j++) {
            // Get original index
            int origkey = shape.getKeyPointAt(j);

            // Set merged  index
            shape.setKeyPointAt(j, _mergemap.get(origkey));
        }
    }
  }

  public void readDXFGeometry(BufferedReader br, boolean initialize)
      throws AcrGeometryException, IOException
  {
    // Initialize geometry
    if (initialize) {
        init();
        AcrSystem.out.println("DXF Geometry: init.");
    }

    // Get original number of shapes
    int n1 = _shapes.size();

    // Parse file
    DXFReader.readDXF(br, this);

    // Get updated number of shapes
    int n2 = _shapes.size();
    // The FromDXF adders make no display objects, so shapes n1 to n2-1 added during the parse get
    // theirs in the loop below.
    System.out.println("Number of shapes in DXF is "+n2);

    // Update displayobjectsvector
    for (int i=0, count=_displayObjectsVector.size(); i < count; i++) {
        GeometryDisplayObject gdo =
            (GeometryDisplayObject)_displayObjectsVector.get(i);
        gdo.updateDisplayObjectsVector(n1, n2);
    }
  }

  /**
   * Returns the shape index, not the key point index. The key point may be an existing one within
   * tolerance.
   */
  public int addPointShape(double x, double y)
      throws AcrGeometryException
  {
    int kIndex =  addKeyPoint(x, y);
    PointShape ps = PointShape.makePointShape(kIndex, _keyPoints);
    _shapes.add(ps);
    ps.adjustBoundingBox(_bbox);

    // Update the display
    updateDisplayObjectsVector(ps.makeDisplayObject());
    _numberOfUndeletedShapes++;
    return  _shapes.size()-1;
  }

  public int addLine2D(double x1, double y1, double x2, double y2)
      throws AcrGeometryException
  {
    // Add key points
    int k1 = addKeyPoint(x1, y1);
    int k2 = addKeyPoint(x2, y2);

    // Make the line shape and add it
    Line2D line =  Line2D.makeLine2D(k1, k2, _keyPoints, TOL());
    _shapes.add(line);
    line.adjustBoundingBox(_bbox);

    // Update the display
    updateDisplayObjectsVector(line.makeDisplayObject());
    _numberOfUndeletedShapes++;
    return  _shapes.size()-1;
  }

  /**
   * k1 and k2 index _keyPoints directly, without the merge map.
   */
  public int addLine2D(int k1, int k2)
      throws AcrGeometryException
  {
    Line2D line = Line2D.makeLine2D(k1, k2, _keyPoints, TOL());
    _shapes.add(line);
    line.adjustBoundingBox(_bbox);

    // Update the display
    updateDisplayObjectsVector(line.makeDisplayObject());
    _numberOfUndeletedShapes++;
    return _shapes.size()-1;
  }
/**
 * With keypointsPresent, the coordinates of k1 and k3, and of k2 when k2 > -1, replace the passed
 * ones; otherwise x2, y2 stand. An ndiv below 2 adds one arc. A larger ndiv splits the sweep into
 * ndiv equal arcs, each its own shape. Example: a sweep of 90 with ndiv 3 gives 30-degree arcs
 * starting at start, start+30 and start+60.
 */
public void addCircularArc2D( double xc, double yc, double r,
          double startAngleDegrees, double sweepAngleDegrees, int sense,
    		double x1, double y1, double x2, double y2,
    		double x3, double y3,
    		boolean keypointsPresent, int k1, int k2, int k3, int ndiv, boolean plotCircleCenter) 
		throws AcrGeometryException{
	CircularArc2D arc;
	double x11, y11, x21, y21, x31, y31;
	// Extract coordinates if keypoints are present
	x11=x1;
	x21=x2;
	x31=x3;
	y11=y1;
	y21=y2;
	y31=y3;
	if (keypointsPresent) {
	    // Use the key points supplied
		x11 = _keyPoints.get(k1).x;
		y11 = _keyPoints.get(k1).y;
		if ( k2 > -1 ) {
		x21 = _keyPoints.get(k2).x;
	    y21 = _keyPoints.get(k2).y;
		}
		x31 = _keyPoints.get(k3).x;
		y31 = _keyPoints.get(k3).y;
	}
	if (ndiv < 2) {  // No subdivide is needed. (ndiv > 1 to subdivide)

	     arc =CircularArc2D.makeCircularArc2D(_keyPoints, TOL(), xc, yc, r, startAngleDegrees, 
    		 sweepAngleDegrees, sense, x11, y11, x21, y21, x31, y31);
	     arc.addKeyPointsToGeometry(this);
    _numberOfUndeletedShapes++;
		  
	_shapes.add(arc);

    // Adjust bounding box
    arc.adjustBoundingBox(_bbox);

    // Update the display
    updateDisplayObjectsVector(arc.makeDisplayObject());

	}else{
		// This arc is built without the key point vector. It only supplies the center, radius and
		// angles, and is not added as a shape.
		arc = CircularArc2D.makeCircularArc2D(null, TOL(), xc, yc, r, startAngleDegrees, 
       		 sweepAngleDegrees, sense, x11, y11, x21, y21, x31, y31);

		double xcc = arc.getCenterX();
		double ycc = arc.getCenterY();
		double rr = arc.getRadius();
		double startAngle = arc.getStartAngle();
		double dsweepAngle = arc.getSweepAngle() / ndiv;
		for (int i=0; i < ndiv; i++) {
        // Get sub arc points
        double saDeg = startAngle + i*dsweepAngle;
        double eaDeg = saDeg + dsweepAngle;
               
               // Add a sub arc - no keypoints to add; the call counts the new shape
               addCircularArc2D(xcc, ycc, rr, saDeg, dsweepAngle, 0,
                       0.0, 0.0, 0.0, 0.0, 0.0, 0.0, // coordinates are not used
                       false, -1, -1,
                       -1,  // no keypoints to be added
                       1,    // ndiv = 1.  No subdivide.
                       false); // don't plot circle center
       }
		
	}
	
	// The center becomes a key point only, with no shape.
	if (plotCircleCenter) { 
		addKeyPoint(arc.getCenterX(), arc.getCenterY());
	}
	}

/**
 * No display object is made here. It is left to a later range update such as the one in
 * readDXFGeometry.
 */
public void addLine2DFromDXF(double x1, double y1, double x2, double y2)
      throws AcrGeometryException
  {
    // Add key points
    int k1 = addKeyPoint(x1, y1);
    int k2 = addKeyPoint(x2, y2);

    // Make the line shape and add it
    Line2D line = Line2D.makeLine2D(k1, k2, _keyPoints, TOL());
    _shapes.add(line);
    _numberOfUndeletedShapes++;
    line.adjustBoundingBox(_bbox);
  }

public void addCircularArc2DFromDXF( double xc, double yc, double r,
			double startAngleDegrees, double sweepAngleRadians)
throws AcrGeometryException {
	
	double ndiv = 60.0;
	CircularArc2D arc = 
	CircularArc2D.makeCircularArc2DFromDXF(_keyPoints, TOL(), xc, yc, 
			r, startAngleDegrees, sweepAngleRadians);
	// Add good keypoints to geometry
	arc.addKeyPointsToGeometry(this);
	_numberOfUndeletedShapes++;
	  
	_shapes.add(arc);

	// Adjust bounding box
	arc.adjustBoundingBox(_bbox);
	// The center is added as a key point only.
	addKeyPoint(arc.getCenterX(), arc.getCenterY());
}


  /**
   * Used by the XML loader. The angles arrive in radians and are converted to degrees; the arc
   * takes its end key points by index and adds none.
   */
  private void addCircularArc2D(double xc, double yc, double r,
                                double startAngleRadians,
                                double sweepAngleRadians,
                                int startKeyPoint, int endKeyPoint)
      throws AcrGeometryException
  {
   // Make the shape with the appropriate keypoints
    double startAngleDegrees = Math.toDegrees(startAngleRadians);
    double sweepAngleDegrees = Math.toDegrees(sweepAngleRadians);
    CircularArc2D arc =
        CircularArc2D.makeCircularArc2D(_keyPoints, xc, yc, r,
    		 startAngleDegrees, sweepAngleDegrees,
                                        startKeyPoint, endKeyPoint);
    _numberOfUndeletedShapes++;	    	  
    _shapes.add(arc);
    	  
    // Adjust bounding box
    arc.adjustBoundingBox(_bbox);

    // Update the display
    updateDisplayObjectsVector(arc.makeDisplayObject());
    
  }


public void addEllipticArc2D(double xc, double yc,
			   double a, double b,
			   double startRadians, double stopRadians,
			   double rotRadians)
throws AcrGeometryException
{
	EllipticArc2D arc = 
	EllipticArc2D.makeEllipticArc2D(_keyPoints, TOL(), xc, yc, a, b,
				startRadians, stopRadians, rotRadians);

	// Add good keypoints to geometry
	arc.addKeyPointsToGeometry(this);

	// Add the shape
	
	_numberOfUndeletedShapes++;
	_shapes.add(arc);
	// Adjust bounding box
	arc.adjustBoundingBox(_bbox);

	// Update the display
	updateDisplayObjectsVector(arc.makeDisplayObject());
}

private void addEllipticArc2D( double xc, double yc,
				  double a, double b,
				  double startRadians, double stopRadians,
				  int startKeyPoint, int endKeyPoint)
	 throws AcrGeometryException
{
// Make the shape with the appropriate keypoints
	double startDegrees = Math.toDegrees(startRadians);
		double stopDegrees = Math.toDegrees(stopRadians);
		EllipticArc2D arc =
		EllipticArc2D.makeEllipticArc2D(_keyPoints, xc, yc, a, b,
						startDegrees, stopDegrees,
						startKeyPoint, endKeyPoint);

		// Update number of shapes
		_numberOfUndeletedShapes++;

		// Add the arc
		_shapes.add(arc);

		  // Adjust bounding box
		arc.adjustBoundingBox(_bbox);

		// Update the display
		updateDisplayObjectsVector(arc.makeDisplayObject());
}
public void addSpline2DFromDXF(int degree, double[] x, double[] y)
throws AcrGeometryException
{
Spline2D sp = 
Spline2D.makeSpline2D(degree, x, y);

// Add good keypoints to geometry
sp.addKeyPointsToGeometry(this);

// Add the shape
_numberOfUndeletedShapes++;
_shapes.add(sp);
System.out.println("no. of shapes = " + _shapes.size());
System.out.println("---------------------------------------------------------------------------------------------\n\n" );
// Adjust bounding box
sp.adjustBoundingBox(_bbox);
}

public Spline2D getSplineShape()
{
	Spline2D foundSpline = null;
	// All entries of _shapes are scanned, deleted ones included. Returns the first whose type
	// starts with SPLINE2D, or null.
	int len = _shapes.size();
	for (int i=0; i<len; ++i)
	{
		String shapeType = ((BasicShape2D)(_shapes.get(i))).getType();
		if (shapeType.startsWith("SPLINE2D"))
			return (Spline2D)(_shapes.get(i));
	}
		return foundSpline; //null		
	}
public void addSpline2D( int degree, 
			double[] x, double[] y)
	throws AcrGeometryException
{
Spline2D sp = 
Spline2D.makeSpline2D(degree, x, y);

// Add good keypoints to geometry
sp.addKeyPointsToGeometry(this);

// Add the shape
_numberOfUndeletedShapes++;
_shapes.add(sp);
System.out.println("no. of shapes = " + _shapes.size());
System.out.println("---------------------------------------------------------------------------------------------\n\n" );
// Adjust bounding box
sp.adjustBoundingBox(_bbox);

// Update the display
updateDisplayObjectsVector(sp.makeDisplayObject());
}

public void addSpline2D( int degree, double[] x, double[] y,
        boolean closed)
throws AcrGeometryException
{
Spline2D sp = 
Spline2D.makeSpline2D(degree, x, y, closed);

// Add good keypoints to geometry
sp.addKeyPointsToGeometry(this);

// Add the shape
_numberOfUndeletedShapes++;
_shapes.add(sp);
System.out.println("no. of shapes = " + _shapes.size());
System.out.println("---------------------------------------------------------------------------------------------\n\n" );
// Adjust bounding box
sp.adjustBoundingBox(_bbox);

// Update the display
updateDisplayObjectsVector(sp.makeDisplayObject());
}

public void addSpline2D( int degree, 
         double[] x, double[] y,
         double[] wcx, double[] wcy)
  throws AcrGeometryException
{
  Spline2D sp = 
      Spline2D.makeSpline2D(degree, x, y, wcx, wcy);

  // Add good keypoints to geometry
  sp.addKeyPointsToGeometry(this);

  // Add the shape
  _numberOfUndeletedShapes++;
  _shapes.add(sp);
  System.out.println("no. of shapes = " + _shapes.size());
  System.out.println("---------------------------------------------------------------------------------------------\n\n" );
  // Adjust bounding box
  sp.adjustBoundingBox(_bbox);

  // Update the display
  updateDisplayObjectsVector(sp.makeDisplayObject());
}

public void addSpline2D( 
    int degree, int n, int n1, int n2, 
    double[] T, 
    double[] Px, double[] Py,
    double[] xc, double[] yc, boolean closed)
  throws AcrGeometryException
{
  Spline2D sp = 
      Spline2D.makeSpline2D(
          degree, n, n1, n2, T, Px, Py, xc, yc, closed);

  // Add good keypoints to geometry
  sp.addKeyPointsToGeometry(this);

  // Add the shape
  _numberOfUndeletedShapes++;
  _shapes.add(sp);
  System.out.println("no. of shapes = " + _shapes.size());
  // Adjust bounding box
  sp.adjustBoundingBox(_bbox);

  // Update the display
  updateDisplayObjectsVector(sp.makeDisplayObject());
}

public void addCircularMultiHolesAlongArc2D(double xc, double yc, double r,
    double startAngleDegrees,
    double sweepAngleDegrees,
    int sense,
    double x1, double y1, double x2, double y2,
    double x3, double y3,
    boolean keypointsPresent,
    int k1, int k2, int k3,
    int holeCount, double holeRadius, int ndiv1, int ndiv2) 
    throws AcrGeometryException{


double x11, y11, x21, y21, x31, y31;
x11=x1;
x21=x2;
x31=x3;
y11=y1;
y21=y2;
y31=y3;
if( keypointsPresent ) {
  x11 = _keyPoints.get(k1).x;
  y11 = _keyPoints.get(k1).y;
  if ( k2 > -1 ) {
    x21 = _keyPoints.get(k2).x;
    y21 = _keyPoints.get(k2).y;
  }
  x31 = _keyPoints.get(k3).x;
  y31 = _keyPoints.get(k3).y;
}
	double dsweepAngle, deltaAngle;
	CircularArc2D arc = CircularArc2D.makeCircularArc2D(null, TOL(), xc, yc, r, startAngleDegrees, 
		 	 sweepAngleDegrees, sense, x11, y11, x21, y21, x31, y31);

 double xcc = arc.getCenterX();
 double ycc = arc.getCenterY();
 double rr = arc.getRadius();
 double startAngle = arc.getStartAngle();
 dsweepAngle = arc.getSweepAngle();
deltaAngle =0.0;
// With a holeCount of 1 or less, deltaAngle stays 0, so the spacing check below throws for any
// non-negative hole radius.
if (holeCount  > 1){
 double holeCount1 = holeCount - 0;
 // Holes sit at start + i*delta for i < holeCount, so the last one stops one step short of the arc
 // end. Example: a sweep of 180 with 4 holes gives 45 degrees, with holes at start+0, 45, 90 and
 // 135.
 deltaAngle = (dsweepAngle)/(holeCount1);
 System.out.println("in addCircularMultiHolesAlongArc2D: Delta Angle = "+deltaAngle);
}
 
// This is the arc length between neighbouring centers minus three hole radii. Example: radius 10
// and 45 degrees give 7.854. A hole radius of 2 leaves 1.854, so the holes are built.
double spacingFlag = Math.toRadians(deltaAngle)* rr - 3.0 * holeRadius;
			if ( spacingFlag <= 0.0 ) {
				throw new AcrGeometryException("MultiHoles: Spacing less than diameter" +
				" of holes: Cannot create.");
			}
			
			double eaDeg, eaRad, eaX, eaY;
			for (int i=0; i < holeCount; i++){
				
				// Hole centers are placed on the arc
				eaDeg  = i * deltaAngle + startAngle;
				eaRad  = Math.toRadians(eaDeg);
				eaX = xcc + rr * Math.cos(eaRad);
				eaY = ycc + rr * Math.sin(eaRad);
  		
				// Each hole is a full 360-degree circle split into ndiv2 arcs, followed by a key
				// point at its center.
				addCircularArc2D(eaX, eaY, holeRadius, 0.0, 360.0, 
  				 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false, 
  				 -1, -1, -1, ndiv2, false); 
				addKeyPoint(eaX, eaY);
			}
}


  // Returns a distance tolerance based on bounding box
  public double TOL() {
    // With no undeleted shapes the tolerance is 1e-200, so only coincident points merge. Otherwise
    // it scales with the box: relative tolerance 1e-6 and length scale 50 give 5e-5. The shape
    // adders insert their key points before raising the counter, so in a fresh geometry the first
    // shape's points merge at the 1e-200 floor.
    return (_numberOfUndeletedShapes < 1)? 
            1e-200:(_tolerance * _bbox.getLengthScale());
  }

  /**
   * Every registered display object receives the new shape's display object, which keeps each list
   * in step with _shapes.
   */
  private void updateDisplayObjectsVector(DisplayObject d) {
    for (int i=0, count=_displayObjectsVector.size(); i < count; i++) {
        GeometryDisplayObject gdo =
            (GeometryDisplayObject)_displayObjectsVector.get(i);
        gdo.updateDisplayObjectsVector(d);
    }
  }

  private void updateKeyPointsDisplayObjects() {
    // Update display objects vector
    for (int i=0, count=_displayObjectsVector.size(); i < count; i++) {
        GeometryDisplayObject gdo =
            (GeometryDisplayObject)_displayObjectsVector.get(i);
        gdo.updateKeyPointsDisplayObject();
    }
  }

  public void NormalizeAllDisplayObjects(double scalex, double scaley,
                                          double originx, double originy) {
    for (int i=0, count=_displayObjectsVector.size(); i < count; i++) {
        GeometryDisplayObject gdo =
            (GeometryDisplayObject)_displayObjectsVector.get(i);
        gdo.normalize(scalex, scaley, originx, originy);
    }
  }

  public void CutShapeWithLine(double x0, double y0, double x3, double y3) {
    // Find shapes intersected by line segment and cut into pieces
    BasicShape2D shape;
    int k1;
    double[] pt = new double[4];
    // count is fixed before the loop, so pieces appended by a cut are not cut again in this pass.
    int count = this.getNumberOfShapes();
    for (int i=0; i < count; i++) {
        if (isShapeDeleted(i)) {
            continue;
        }
        shape = getShapeAt(i);
        k1 = shape.cutsLineSegment2(pt, x0, y0, x3, y3);
        if (k1 > 0) {
            try {
                CutShapeAt(i, pt[0], pt[1]);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
  }

  public void CutSelectedShapeWithAllLines() throws AcrException {
    int k1, k2;
    BasicShape2D shape2, shape;
    double[] pt = new double[4];

    // Get selected shape
    int ishape1 = this.getSelectedShape();
    if (ishape1 < 0) {
        throw new AcrException("No shape selected.");
    }
    shape = getShapeAt(ishape1);

    // Find shapes intersected by line segment and cut into pieces
    for (int i=0; i < this.getNumberOfShapes(); i++) {
        // getNumberOfShapes() is re-read on each pass, so line pieces appended by earlier cuts are
        // tested too.
        if (isShapeDeleted(i)) {
            continue;
        }
        shape2 = getShapeAt(i);
        if (! shape2.getType().startsWith("LINE2D")) {
            continue;
        }
        k1 = shape2.getKeyPointAt(0);
        k2 = shape2.getKeyPointAt(1);
        // The line's key point indices are resolved through the merge map by getKeyPointAt.
        Vertex2D p1 = getKeyPointAt(k1);
        Vertex2D p2 = getKeyPointAt(k2);
        shape = getShapeAt(ishape1);
        k1 = shape.cutsLineSegment2(pt, p1.x, p1.y, p2.x, p2.y);
        if (k1 > 0) {
            try {
                // The second call finds the key point made by the first at distance 0, so both cut
                // shapes share one key point at the crossing.
                CutShapeAt(i, pt[0], pt[1]);
                CutShapeAt(ishape1, pt[0], pt[1]);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
  } 

  public void cutShapeWithSelectedLine(int ishape1, int ishape2) throws AcrException {
    int k1, k2;
    BasicShape2D shape2, shape;
    double[] pt = new double[4];

    // Get selected shapes
    if (ishape1 < 0) {
        throw new AcrException("No shape selected.");
    }
    shape = getShapeAt(ishape1);
    if (isShapeDeleted(ishape2)) {
        return;
    }
    shape2 = getShapeAt(ishape2);
    if (! shape2.getType().startsWith("LINE2D")) {
        return;
    }
    k1 = shape2.getKeyPointAt(0);
    k2 = shape2.getKeyPointAt(1);
    Vertex2D p1 = getKeyPointAt(k1);
    Vertex2D p2 = getKeyPointAt(k2);
    k1 = shape.cutsLineSegment2(pt, p1.x, p1.y, p2.x, p2.y);
    if (k1 > 0) {
        try {
            CutShapeAt(ishape2, pt[0], pt[1]);
            CutShapeAt(ishape1, pt[0], pt[1]);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
  }
  
  /**
   * The cut point is added, or merged, first so that the pieces can refer to its index k. That
   * point stays even when the cut yields nothing.
   */
  private void CutShapeAt(int ishape, double x, double y) 
      throws AcrGeometryException {
    BasicShape2D[] g;

    // Add a new keypoint.  addKeyPoint() will merge duplicate keypoints.
    int k = addKeyPoint(x, y);
    if (k < 0) {
        return;
    }

    // Cut the shape
    BasicShape2D shape = getShapeAt(ishape);
    g = shape.CutShapeAt(x, y, k, this.getRelativeTolerance());
    if (null == g) {
        return;
    }
    if (g.length < 1) {
        return;
    }

    // Replace shape at index - retains the selected property
    _shapes.set(ishape, g[0]);

    // Add additional shapes if the array is larger
    for (int i=1; i < g.length; i++) {
        // The first piece has taken the old index, so indices held elsewhere, and a selection on
        // it, stay valid. The rest are appended and counted.
        _numberOfUndeletedShapes++;
        _shapes.add(g[i]);
    }

    // Update all displayobject vectors
    for (int i=0, count=_displayObjectsVector.size(); i < count; i++) {
        // The lists are rebuilt from scratch, because the replaced entry's old display object no
        // longer matches its shape.
        GeometryDisplayObject gdo =
            (GeometryDisplayObject)(_displayObjectsVector.get(i));
        gdo.clearDisplayObjectsVector();
        gdo.updateDisplayObjectsVector();
    }
  }

  public void translateKeyPoint(double tx, double ty) {
    //translate key points
    
    for (int i=0 ; i < _keyPoints.size(); i++) {
      // Each call also refreshes the key point display, so this loop refreshes once per key point,
      // plus once at the end.
      translateKeyPoint(i, tx, ty);
    }
        
    //translate shapes attached to keypoints
    for (int i=0; i < _shapes.size(); i++) {
      BasicShape2D s = (BasicShape2D) _shapes.get(i);
      s.translate(tx, ty);
      // The box is not reset first. tightenBoundingBox recomputes it from scratch.
      s.adjustBoundingBox(_bbox);
    }
    
    //update display objects
    updateKeyPointsDisplayObjects();
  }

  public void translateKeyPoint(int k, double tx, double ty) {
    //get coordinates for this key point
    double x, y;
    x = _keyPoints.get(k).x + tx;
    y = _keyPoints.get(k).y + ty;
    // The vertex is replaced, not changed in place.
    _keyPoints.set(k, new Vertex2D(x, y));
    updateKeyPointsDisplayObjects();
  }

  public void rotateKeyPoint(double a) {
    //rotate keypoints
    
    for (int i=0 ; i < _keyPoints.size(); i++) {
      rotateKeyPoint(i, a);
    }
    
    //rotate shapes attached to keypoints
    for (int i=0; i < _shapes.size(); i++) {
      BasicShape2D s = (BasicShape2D) _shapes.get(i);
      s.rotate(a);
      s.adjustBoundingBox(_bbox);
    }
    
    //update display objects
    updateKeyPointsDisplayObjects();
  }

  /**
   * Rotates about the origin by a radians, the unit Math.sin and Math.cos take. Example: (1, 0)
   * with a = π/2 becomes (0, 1).
   */
  public void rotateKeyPoint(int k, double a) {
    //rotate key point about the origin
    double x, y;
    x = _keyPoints.get(k).x * Math.cos(a) - _keyPoints.get(k).y * Math.sin(a);
    y = _keyPoints.get(k).x * Math.sin(a) + _keyPoints.get(k).y * Math.cos(a);
    _keyPoints.set(k, new Vertex2D(x, y));
    updateKeyPointsDisplayObjects();
  }

  public void addObserver(Observer observer) {
    _observable.addObserver(observer);
  }

  public int countObservers() {
    return _observable.countObservers();
  }

  public void deleteObserver(Observer observer) {
    _observable.deleteObserver(observer);
  }

  public boolean hasChanged() {
    return _observable.hasChanged();
  }

  public void notifyObservers() {
    _observable.notifyObservers();
  }

  public void notifyObservers(Object arg) {
    _observable.notifyObservers(arg);
  }

  /**
   * The new object starts with display objects for all current shapes. Once registered, it
   * receives later additions.
   */
  public GeometryDisplayObject makeDisplayObject(TransformUpdater updater) {
    GeometryDisplayObject gdo = new GeometryDisplayObject(updater);

    // Add display objects of all existing shapes
    gdo.updateDisplayObjectsVector();

    // Store updatable display object
    _displayObjectsVector.add(gdo);
    return gdo;
  }

  // Convenience extension of DisplayObject
  public class GeometryDisplayObject extends DisplayObject {
    public GeometryDisplayObject(TransformUpdater updater) {
        _updater = updater;
        _displayObjects = new Vector();
        // Room for 256 key points. The float arrays hold an x, y pair per key point, and
        // updateKeyPointsDisplayObject grows them.
        _keyPointShapes = new Ellipse2D.Float[256];
        _normalizedKeyPoints = new float[2*256];
        _displayKeyPoints = new float[2*256];
        _pixelsKeyPoints = new float[2*256];
        _font = new Font("serif", Font.PLAIN, 20);
        _selectionStroke = new BasicStroke(3f);
    }

    public void nullify() {
        _updater = null;
        _displayObjects.clear();
        _displayObjects = null;
        _keyPointShapes = null;
        _normalizedKeyPoints = null;
        _displayKeyPoints = null;
        _pixelsKeyPoints = null;
        _selectionStroke = null;
        _font = null;
    }

    public void updateDisplayObjectsVector(DisplayObject d) {
        _displayObjects.add(d);
    }

    public void updateDisplayObjectsVector() {
        updateDisplayObjectsVector(0, _shapes.size());
    }

    public void clearDisplayObjectsVector() {
        _displayObjects.clear();
    }

    /**
     * Appends one display object per shape in [ibegin, iend). _displayObjects must stay
     * index-aligned with _shapes, because draw and hitTest look up getShapeAt(i) by the same
     * index.
     */
    public void updateDisplayObjectsVector(int ibegin, int iend) {
        for (int i = ibegin; i < iend; i++) {
            BasicShape2D g = (BasicShape2D)_shapes.get(i);
            DisplayObject d = g.makeDisplayObject();
            _displayObjects.add(d);
        }
    }

    public void draw(Graphics2D g2) {
        // Set the shape font
        g2.setFont(_font);

        // Draw Geometry shapes
        DisplayObject d;
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            d = (DisplayObject)_displayObjects.get(i);
            // _displayObjects entry i belongs to shape i, so the list may not be longer than
            // _shapes.
            if (getShapeAt(i).isDeleted()) {
                continue;
            }
            d.draw(g2);
        }

        // Draw key points
        if (_showKeyPoints) {
            count = _keyPoints.size();
            for (int i=0; i < count; i++) {
                if (null == _keyPointShapes[i] || ! _vertexVisibility.get(i)) {
                    continue;
                }
                if (i == _moveKeyPoint && _colorKeyPoint) {
                	// _moveKeyPoint and _colorKeyPoint are set by getSelectedKeyPoint. The chosen
                	// point is drawn in red, and the previous color is restored.
                	Color color = g2.getColor();
                	g2.setColor(Color.red);
                    g2.draw(_keyPointShapes[i]);
                    g2.setColor(color);
                }else
                g2.draw(_keyPointShapes[i]);
            }
        }
        // Draw key point numbers
        if (_showKeyPointNumbers) {
            count = _keyPoints.size();
            for (int i=0, i2=0; i < count; i++, i2+=2) {
                if (null == _keyPointShapes[i] || ! _vertexVisibility.get(i)) {
                    continue;
                }

                // Don't show key point if merged
                if (_mergemap.get(i) != i) {
                    continue;
                }
                // Labels are 1-based and drawn 6 pixels above the marker center.
                g2.drawString(""+(i+1), _pixelsKeyPoints[i2],
                              _pixelsKeyPoints[i2+1]-6);
            }
        }
        
        // Draw selected shape
        if (-1 < _selectedShape) {
            // Save drawing attributes
            Stroke stroke = g2.getStroke();
            Color color = g2.getColor();

            // Set thick stroke
            g2.setColor(Color.green);
            g2.setStroke(_selectionStroke);

            // Draw the shape
            
            float dashArray[] = { 10 };
            ((DisplayObject)_displayObjects.get(_selectedShape)).draw(g2);

            // Restore drawing attributes
            g2.setColor(color);
            g2.setStroke(stroke);
        }
        
        //show shape property
        if (_showShapeProperties ){
        	// Save drawing attributes
            Stroke stroke = g2.getStroke();
            Color color = g2.getColor();
            // Set thick stroke
            g2.setColor(Color.green);
            g2.setStroke(_selectionStroke);
            
         // Draw the shape
            ((DisplayObject)_displayObjects.get(_shapeNumber)).draw(g2);

            // Restore drawing attributes
            g2.setColor(color);
            g2.setStroke(stroke);
            
        	String propertyString = getShapeAt(_shapeNumber).showShapeProperties();
        	System.out.println(propertyString);
        	
        	// Cleared so that the properties print once per showShapeProperty call, not on every
        	// repaint.
        	_showShapeProperties = false;
        	
        }
    }

    public void drawName(Graphics2D g2) {
        // Draw Geometry shape names
        DisplayObject d;
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            d = (DisplayObject)_displayObjects.get(i);
            if (getShapeAt(i).isDeleted()) {
                continue;
            }
            d.drawName(g2);
        }
    }

    public void normalize(double scalex, double scaley,
                          double originx, double originy) {
        // normalize() below uses the stored _scalex, _scaley, _originx and _originy, not the
        // arguments.
        this.normalize0(scalex, scaley, originx, originy);
        normalizeKeyPoints(scalex, scaley, originx, originy);

        // Normalize display objects
        normalize();
    }

    public void normalize() {
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            d.normalize(_scalex, _scaley, _originx, _originy);
        }
    }

    private void normalizeKeyPoints(double scalex, double scaley,
                                    double originx, double originy) {
        int count = _keyPoints.size();
        for (int i=0, i2=0; i < count; i++, i2+=2) {
            if (null == _keyPoints.get(i)) {
                continue;
            }
            Vertex2D v = _keyPoints.get(i);
            // Slot pair 2*i holds key point i. Example: origin 10 and scale 0.5 map x = 14 to 2.
            // Null key points keep their old values.
            _normalizedKeyPoints[i2]   = (float)((v.x - originx)*scalex);
            _normalizedKeyPoints[i2+1] = (float)((v.y - originy)*scaley);
        }
    }

    public void normalizeKeyPoints() {
        normalizeKeyPoints(_scalex, _scaley, _originx, _originy);
    }

    public void update0(Observable observable, Object arg) {
        // Update display objects
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            d.update0(observable, arg);
        }
    }

    public void updateDisplayCoordinatesToPixels(AffineTransform af) {
        // Update display objects
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            d.updateDisplayCoordinatesToPixels(af);
        }

        // Transform keypoints
        af.transform(_displayKeyPoints, 0, _pixelsKeyPoints, 0,
                     _keyPoints.size());

        // Place fixed-size key point markers (8 pixels) around the pixel positions
        for (int i=0, i2=0; i < _keyPoints.size(); i++, i2+=2) {
            float x = _pixelsKeyPoints[i2] - 4.0f;
            float y = _pixelsKeyPoints[i2+1] - 4.0f;
            // af.transform counts points, not floats, since each point is two floats. The 4-pixel
            // offset centers the 8-by-8 frame on the point. _keyPointShapes[i] must already exist
            // for every key point; updateKeyPointsDisplayObject allocates them.
            _keyPointShapes[i].setFrame(x, y, 8.0f, 8.0f);
        }
    }

    /**
     * Transforms the display key points in place, applying af on top of their current values.
     */
    public void updateDisplayCoordinates(AffineTransform af) {
        // Update drawing objects
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            d.updateDisplayCoordinates(af);
        }

        // Transform keypoints
        af.transform(_displayKeyPoints, 0, _displayKeyPoints, 0,
                     _keyPoints.size());
    }

    public void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform af) {
        // Update display objects
        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            d.updateNormalizedCoordinatesToDisplayCoordinates(af);
        }

        // Transform keypoints
        af.transform(_normalizedKeyPoints, 0, _displayKeyPoints, 0,
                     _keyPoints.size());
    }

    public void showKeyPoints(boolean show) {
        _showKeyPoints = show;
    }

    public void showKeyPointNumbers(boolean show) {
        _showKeyPointNumbers = show;
    }

    public void updateKeyPointsDisplayObject() {
        // Allocate more if key points list is longer
        int count = _keyPoints.size();
        // Grows to count + 16 entries, and the coordinate arrays to twice that. Example: 257 key
        // points give 273 shapes and 546 floats per array.
        if (count > _keyPointShapes.length) {
            // Make array slightly longer
            Ellipse2D.Float[] darray =
                new Ellipse2D.Float[_keyPointShapes.length];
            System.arraycopy(_keyPointShapes, 0, darray, 0,
                             _keyPointShapes.length);
            _keyPointShapes = null;
            _keyPointShapes = new Ellipse2D.Float[count+16];
            System.arraycopy(darray, 0, _keyPointShapes, 0, darray.length);
            darray = null;

            // Extend keypoint coordinate arrays
            int len = 2*_keyPointShapes.length;
            if (len > _normalizedKeyPoints.length) {
                float[] farray1 = _normalizedKeyPoints;
                float[] farray2 = _displayKeyPoints;
                float[] farray3 = _pixelsKeyPoints;
                _normalizedKeyPoints = new float[len];
                _displayKeyPoints = new float[len];
                _pixelsKeyPoints = new float[len];
                System.arraycopy(farray1, 0, _normalizedKeyPoints, 0,
                                 farray1.length);
                System.arraycopy(farray2, 0, _displayKeyPoints, 0,
                                 farray1.length);
                System.arraycopy(farray3, 0, _pixelsKeyPoints, 0,
                                 farray1.length);
                farray1 = null;
                farray2 = null;
                farray3 = null;
            }
            System.gc();
        }

        // Allocate key points shapes if required
        for (int i=0; i < count; i++) {
            boolean doShapeExist = (null != _keyPointShapes[i]);
            boolean doesKeyPointExist = (null != _keyPoints.get(i));
            if (! doShapeExist && doesKeyPointExist) {
                // Create the new key point shape
                _keyPointShapes[i] = new Ellipse2D.Float();
            }
            // Entries whose key point is null lose their marker, so draw skips them.
            if (! doesKeyPointExist) {
                _keyPointShapes[i] = null;
            }
        }

        // Normalize all keypoints
        normalizeKeyPoints();
    }

    public int hitTest(double xreal1, double yreal1, double xreal2, double yreal2,
                       double[] xyreal3) {
        int selectedIndex = -1;

        int count = _displayObjects.size();
        for (int i=0; i < count; i++) {
            DisplayObject d = (DisplayObject)_displayObjects.get(i);
            if (getShapeAt(i).isDeleted()) 
            {
            	continue;
            }
            // Returns the first undeleted shape whose display object reports a hit, or -1.
            if (1 == d.hitTest(xreal1, yreal1, xreal2, yreal2, xyreal3)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    public boolean checkZoom() {
        // Any pixel coordinate of magnitude 100000 or more refuses further zoom. The whole array
        // is scanned, including slots past the current key points.
        for (int i=0; i < _pixelsKeyPoints.length; i++) {
            if (100000 <= Math.abs(_pixelsKeyPoints[i])) {
                AcrSystem.out.println(" Maximum Zoom Reached: Geometry ");
                return false;
            }
        }
        return true;
    }

    public int getSelectedKeyPoint(double xc, double yc) {
        int selectedKpVertex = -1;

        int count = _keyPoints.size();

        for (int i = 0; i < count; ++i) {
            Vertex2D v2 = _keyPoints.get(i);
            double d = Math.sqrt((v2.x - xc) * (v2.x - xc) + (v2.y - yc) * (v2.y - yc));
            System.out.println(" distance = "+d);


            // The 0.001 radius is fixed and in model units. Returns the 1-based key point number
            // on a hit, but -1 when nothing is near.
            if (d < 1.0/1000.0) {

                selectedKpVertex = i;
                System.out.println(" v2x = "+v2.x+" v2y = "+v2.y+"  and x= "+xc + " y = "+yc);
                _moveKeyPoint = i;
                _colorKeyPoint = true;
                return i + 1;
            } else {
                selectedKpVertex = -1;
            } 
        }
       return selectedKpVertex;
   }
    public void deleteKeyPoint(int keypointNumber)	{
    	   // keypointNumber is 1-based, as getSelectedKeyPoint returns it. Removal shifts later
    	   // key points down by one.
    	   int i = keypointNumber - 1; 
    	  getKeyPointsVector().removeElementAt(i);
    	  for (int j = i; j < _vertexVisibility.length(); j++) {
    	      _vertexVisibility.set(j, _vertexVisibility.get(j+1));
    	  }
    	  updateKeyPointsDisplayObject();
    	  updateShapeWithKeyPoints(i);
    	  // The merge map keeps its old length. It is reset to identity, then rebuilt by a fresh
    	  // merge over the shortened list.
    	  for (int ii = 0; ii< _mergemap.size(); ii++) {
		    		  _mergemap.set(ii, ii);
		    	  }
		      mergeDuplicateKeyPoints2();
    	  System.out.println(" deleted key point "+ keypointNumber);
    	  }
    public void updateShapeWithKeyPoints(int KPsize){
    	int count  = getNumberOfShapes();
    	for (int i=0; i< count; i++){
    		BasicShape2D shape = getShapeAt(i);
    		// The removed index goes to every shape, deleted ones included.
    		shape.updateShapeWithKeyPoints(KPsize);
    	}
    }

    // Display data
    private TransformUpdater _updater;
    private Vector _displayObjects;
    private boolean _showKeyPoints = true;
    private boolean _showKeyPointNumbers = false;
    private int _moveKeyPoint = -1;
    private Ellipse2D.Float[] _keyPointShapes;
    private float[] _normalizedKeyPoints;
    private float[] _displayKeyPoints;
    private float[] _pixelsKeyPoints;
    private BasicStroke _selectionStroke;
    private Font _font;
  }

    // Data -- Problem data
    private Vertex2DVector _keyPoints;
    private BitSet _vertexVisibility;
    /**
     * Holds BasicShape2D entries. Deleted shapes stay in place, so indices never shift.
     */
    private Vector _shapes;
    
    public int getShapeCount(){
    	int shapecount = 0;
    	for ( int i=0; i< _shapes.size();i++){
    		BasicShape2D shape = getShapeAt(i); 
    	   if (!shape.isDeleted()){
    		   shapecount++;
    	   }
    	}
    	return shapecount;
    }
    // Problem data
    private BoundingBox _bbox;
    /**
     * Relative value. TOL() multiplies it by the bounding box length scale.
     */
    private double _tolerance;

    // Merged key points map
    // Given index, entry is remapped key point index or the same index
    private intVector _mergemap;

    // Display shapes
    private Vector _displayObjectsVector;
    
    // selected shape
    private int _selectedShape =-1;
    
    // showShapeProperty Flag
    private boolean _showShapeProperties = false;
    
    // shape Number
    private int _shapeNumber = -1;
    
    // undeleted shapes
    private int _numberOfUndeletedShapes = 0;

    // Geometry has an observer object which can manage many observers
    private java.util.Observable _observable;

    // Work arrays
    private intVector _iwork;

    public void writeXMLFormat(PrintWriter pw) throws IOException
	{
		// Print start of Geometry2D file
		pw.println("<Geometry2D>");
		pw.println("    <keyPoints>");
		pw.println("        <size>"+_keyPoints.size()+"</size>");
		pw.println("        <doubledata> ");
		for (int i = 0; i < _keyPoints.size(); i++) {
		    // All key points are written, merged duplicates included, so shape indices written
		    // below still point at the same entries.
		    pw.println("            " + _keyPoints.get(i).x
		    		   + ","    + _keyPoints.get(i).y);
		}
		pw.println("        </doubledata>");
		pw.println("    </keyPoints>");

		pw.println("    <shapes>");
		// The size counts only undeleted shapes, matching the loop below.
		pw.println("        <size>"+getShapeCount()+"</size>");
		pw.println("        <objectdata> ");
		BasicShape2D shape;
		for (int i = 0; i < _shapes.size(); i++) {
			shape = getShapeAt(i);
			if (shape.isDeleted()) continue;
		    shape.writeXMLFormat(pw);
		}
		pw.println("        </objectdata>");
		pw.println("    </shapes>");

        // Written before the merge map, so the loader already has the tolerance when it re-merges
        // on reading the map.
        pw.println("    <tolerance>"+_tolerance+"</tolerance>");

		// Save merged key points map
		pw.println("    <mergemap>");
		pw.println("        <size>"+_mergemap.size()+"</size>");
		pw.println("        <intdata> ");
		for (int i = 0; i < _mergemap.size(); i++) {
		    pw.println("            " + _mergemap.get(i));
		}
		pw.println("        </intdata>");
		pw.println("    </mergemap>");

		pw.println("</Geometry2D>");
	}
    
    public LoadXMLData getLoadXMLData()
	{
		return new LoadXMLData();
	}
    
    /**
     * SAX handler that fills this geometry. _shape records the open element: 1 line, 2 circular
     * arc, 3 elliptic arc, 4 spline, -1 none.
     */
    public class LoadXMLData extends BfcHandlerImpl 
	{
		// Flag set after seeing keypoints key
		private boolean _keypoints;
		private int _keypointssize;
		private boolean _shapesflag;
		private boolean _mmap;
		private int _shapessize;
		private int _mergemapsize;
		private int _shape;
		private int _numberOfKeyPoints;
		private double _centerX, _centerY, _radius;
		private double _radiusMinor, _radiusMajor;
		private double _startAngleRadians, _endAngleRadians, _sweepAngleRadians;
		private boolean _isSweepAnglePresent;
		private String _name;
		int _arcKeyPoint[];
		 // if spline
		private int _splineDegree;
        private int _nfit, _ncontrol, _nknot;
        private double _fitx[], _fity[], _cx[], _cy[], _knot[];		
		public LoadXMLData()
		{
		    _keypoints = false;
		    _shapesflag = false;
		    _mmap = false;
		    _shape = -1;
		    _name = "";
		    _splineDegree = 3;
		}

		public void start_keyPoints(AttributeList alist) throws SAXException
		{
		    _keypoints = true;
		}

		public void end_keyPoints() throws SAXException
		{
		    _keypoints = false;
		}

		public void handle_size(String data, AttributeList alist) 
		throws SAXException
		{
		    if (_keypoints) {
		        // Stored as a count of doubles, two per point.
		        _keypointssize = 2*Integer.parseInt(data);
		    }
		    else if (_shapesflag) {
		        _shapessize = 2*Integer.parseInt(data);
		    }
		    else if (_mmap) {
		        _mergemapsize = Integer.parseInt(data);
		    }
		}

		public void handle_doubledata(String data, AttributeList alist) 
		throws SAXException
		{
		    if (_keypoints) {
		        // Tokenize text
		        StringTokenizer st = new StringTokenizer(data, (", \n\r\t;:"));
		        double[] x = new double[_keypointssize];

		        int i = 0;
		        while (st.hasMoreTokens()) {
		            // Get next token
		            String tok = st.nextToken();

		            // Parse the token as an double value
		            x[i] = Double.parseDouble(tok);
		            i++;
		        }

		        // Add the key points
		        for (int j=0; j < i; j+=2) {
		            // addKeyPoint may merge a point into an earlier one, while the shape data
		            // refer to key points in file order.
		            addKeyPoint(x[j], x[j+1]);
		        }
		    }
		}

		public void start_shapes(AttributeList alist) throws SAXException
		{
		    _shapesflag = true;
		}

		public void end_shapes() throws SAXException
		{
		    _shapesflag = false;
		}

		public void start_objectdata(AttributeList alist) throws SAXException
		{
		}

		public void end_objectdata() throws SAXException
		{
		}

		public void start_Line2D(AttributeList alist) throws SAXException
		{
		    _shape = 1;
		}

		public void end_Line2D() throws SAXException
		{
		    // A line that could not be added is skipped, and its name is dropped with it.
		    if (1 == _shape) handle_name(); else _name = "";
		    _shape = -1;
		}

		public void handle_NumberOfKeyPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    _numberOfKeyPoints = Integer.parseInt(data);
		}

		public void handle_values(String data, AttributeList alist) 
		throws SAXException
		{
		    // Tokenize the values text
		    StringTokenizer st = new StringTokenizer(data, (", \n\r\t;:"));
		    if (1 == _shape) {
		        // Extract index values
		        int[] index = new int[_numberOfKeyPoints];
		        int tokencount = 0;
		        while (st.hasMoreTokens()) {
		            String tok = st.nextToken();

		            // Parse the token as an int value
		            index[tokencount] = Integer.parseInt(tok);
		            
		            tokencount++;
		        }

		        // Add the shape
		        try {
		            // Only the first two indices are used for a line.
		            addLine2D(index[0], index[1]);
		        } catch(Exception e) {
		            e.printStackTrace();
		            _shape = -1;
		        }
		    } else if (2 == _shape || 3 == _shape) {
		        // Extract index values
		        _arcKeyPoint = new int[_numberOfKeyPoints];
		        int tokencount = 0;
		        while (st.hasMoreTokens()) {
		            // Get next token
		            String tok = st.nextToken();

		            // Parse the token as an int value
		            _arcKeyPoint[tokencount] = Integer.parseInt(tok);
		            
		            tokencount++;
		        }
		    }
		}

		public void handle_tolerance(String data, AttributeList alist) 
		throws SAXException
		{
		    _tolerance = Double.parseDouble(data);
		}

		public void start_mergemap(AttributeList alist) 
		throws SAXException
		{
		    _mmap = true;
		}

		public void end_mergemap() throws SAXException
		{
		    _mmap = false;
		}

		public void handle_intdata(String data, AttributeList alist) 
		throws SAXException
		{
		    if (_mmap) {
		        // The stored map values are not read. The map is rebuilt by merging with the
		        // tolerance read earlier.
		        mergeDuplicateKeyPoints(_tolerance);
		    }
		}

		public void start_CircularArc2D(AttributeList alist) throws SAXException
		{
		    _shape = 2;
		    _isSweepAnglePresent = false;
		}

		public void end_CircularArc2D() throws SAXException
		{
		    try {
		        if ( ! _isSweepAnglePresent ) {
		            // Example: a start of 0 and an end of π/2 give a sweep of π/2.
		            // start_CircularArc2D clears the flag, so a sweep from an earlier arc is not
		            // reused.
		            _sweepAngleRadians = _endAngleRadians - _startAngleRadians;
		        }
		        addCircularArc2D(
		                _centerX, _centerY, _radius,
		                _startAngleRadians, _sweepAngleRadians,
		                _arcKeyPoint[0], _arcKeyPoint[1]);
		        // The name read inside the element goes to the shape just appended.
		        handle_name();
		    } catch(Exception e) {
		        e.printStackTrace();
		    }
		    _shape = -1;
		}

		public void start_EllipticArc2D(AttributeList alist) throws SAXException
		{
		    _shape = 3;
		    _isSweepAnglePresent = false;
		}

		public void end_EllipticArc2D() throws SAXException
		{
		    try {
		        addEllipticArc2D(
		                _centerX, _centerY, _radiusMinor, _radiusMajor,
		                _startAngleRadians, _endAngleRadians,
		                _arcKeyPoint[0], _arcKeyPoint[1]);
		        handle_name();
		    } catch(Exception e) {
		        e.printStackTrace();
		    }
		    _shape = -1;
		}


		public void handle_centerX(String data, AttributeList alist) 
		throws SAXException
		{
		    _centerX = Double.parseDouble(data);
		}

		public void handle_centerY(String data, AttributeList alist) 
		throws SAXException
		{
		    _centerY = Double.parseDouble(data);
		}

		public void handle_radius(String data, AttributeList alist) 
		throws SAXException
		{
		    _radius = Double.parseDouble(data);
		}

		public void handle_radiusMinor(String data, AttributeList alist) 
		throws SAXException
		{
		    _radiusMinor = Double.parseDouble(data);
		}

		public void handle_radiusMajor(String data, AttributeList alist) 
		throws SAXException
		{
		    _radiusMajor = Double.parseDouble(data);
		}

		public void handle_startAngleRadians(String data, AttributeList alist) 
		throws SAXException
		{
		    _startAngleRadians = Double.parseDouble(data);
		}

		public void handle_endAngleRadians(String data, AttributeList alist) 
		throws SAXException
		{
		    _endAngleRadians = Double.parseDouble(data);
		}

		public void handle_sweepAngleRadians(String data, AttributeList alist) 
		throws SAXException
		{
		    _sweepAngleRadians = Double.parseDouble(data);
		    _isSweepAnglePresent = true;
		}

		public void start_Spline2D(AttributeList alist) throws SAXException
		{
		    _shape = 4;
		}

		public void end_Spline2D() throws SAXException
		{
			_shape = -1;
			try {
				// Passes _nknot, _ncontrol and _nfit as n, n1 and n2, and always builds an open
				// spline. On failure a message is printed and the spline is skipped.
				addSpline2D(
						_splineDegree,
			                       _nknot, _ncontrol, _nfit,
			                       _knot,
			                       _cx, _cy,
			                       _fitx, _fity, 
			                       false);
				handle_name();
			} 
			catch(Exception e) {
				System.err.println("Error making Spline2D from geo file");
			}
		}

		public void handle_Degree(String data, AttributeList alist) 
		throws SAXException
		{
		    _splineDegree = Integer.parseInt(data);
		}

		public void handle_NumberOfFitPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    _nfit = Integer.parseInt(data);
		    // The NumberOf elements must come before their data, since the arrays are allocated
		    // here. The data handlers fill them in x, y pairs.
		    _fitx = new double[_nfit];
		    _fity = new double[_nfit];
		}

		public void handle_FitPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    // Tokenize the values text
		    StringTokenizer st = new StringTokenizer(data, (", \n\r\t;:"));

		    int tokencount = 0;
		    while (st.hasMoreTokens()) {
		        // Get next token
		        String tok = st.nextToken();
		        _fitx[tokencount] = Double.parseDouble(tok);

		        // Get next token
		        tok = st.nextToken();
		        _fity[tokencount] = Double.parseDouble(tok);

		        tokencount++;
		    }
		}

		public void handle_NumberOfControlPoints(String data, 
		AttributeList alist) throws SAXException
		{
		    _ncontrol = Integer.parseInt(data);
		    _cx = new double[_ncontrol];
		    _cy = new double[_ncontrol];
		}

		public void handle_ControlPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    // Tokenize the values text
		    StringTokenizer st = new StringTokenizer(data, (", \n\r\t;:"));

		    int tokencount = 0;
		    while (st.hasMoreTokens()) {
		        // Get next token
		        String tok = st.nextToken();
		        _cx[tokencount] = Double.parseDouble(tok);

		        // Get next token
		        tok = st.nextToken();
		        _cy[tokencount] = Double.parseDouble(tok);

		        tokencount++;
		    }
		}

		public void handle_NumberOfKnotPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    _nknot = Integer.parseInt(data);
		    _knot = new double[_nknot];
		}

		public void handle_KnotPoints(String data, AttributeList alist) 
		throws SAXException
		{
		    // Tokenize the values text
		    StringTokenizer st = new StringTokenizer(data, (", \n\r\t;:"));

		    int tokencount = 0;
		    while (st.hasMoreTokens()) {
		        // Get next token
		        String tok = st.nextToken();
		        _knot[tokencount] = Double.parseDouble(tok);
		        tokencount++;
		    }
		}

		public void handle_SplineOption(String data, AttributeList alist) 
		throws SAXException
		{
		}

		public void handle_name(String data, AttributeList alist) 
		throws SAXException
		{
		    _name = data.trim();
		}

		private void handle_name()
		{
		    // Names shorter than two characters are ignored and kept until the next shape.
		    if (_name.length() > 1) {
		        BasicShape2D shape = getShapeAt(getNumberOfShapes()-1);
		        shape.setName(_name);
		        _name = "";
		    }
		}

	}

	public void writeGeometryInAnsysFormat(PrintWriter pw)
	throws AcrException, IOException
	{
		// Write key points
		for (int i = 0; i < _keyPoints.size(); i++) {
		    // Key points are numbered from 1 with z = 0.0. All of them are written, merged ones
		    // included.
		    pw.println( "K, "+(i+1)+" , " + _keyPoints.get(i).x +
		    		   "," + _keyPoints.get(i).y + ", 0.0 "
		                );
		}

		// Write shapes
		AcrInteger im1 = new AcrInteger();
		// im1 is one object shared by all shapes, so each shape sees the value the previous one
		// left.
		im1.value = _keyPoints.size() - 1;
		for (int i = 0; i < _shapes.size(); i++) {
		    BasicShape2D shape = getShapeAt(i);
		    if (shape.isDeleted()) {
		        // Do not save if deleted
		        continue;
		    }
		    shape.writeGeometryInAnsysFormat(pw, im1);
		}

		pw.flush();
	}
	
public static int IntersectCircles( double c[],  
 double x1, double y1, double r1, double x2, double y2, double r2 ) {
        // Intersect circles defined by center coordinates and radius
        // Circle 1 defined by x1,y1,r1
        // Circle 2 defined by x2,y2,r2
        // Answer is returned in array c
        // Return values:
        // -2  Same centers
        // -1  No intersection
        //  0  Circles touch at one point
        //  1  Circles intersect at two points
        double r;
         int type;

        // Distance between centers
        r = Math.sqrt( (x2 - x1)*(x2 - x1) + (y2 - y1)*(y2 - y1) );
        // Exact equality only; circles that nearly touch go on to the general solve.
        if(  r1 + r2 - r == 0.0 ) {
            // Circles touch externally
            return 0;
        }
        if( r - r1 - r2 > 0.0 ) {
            /* Inputs do not intersect     */
            return -1;
        }
        // type bit 1 marks equal x and bit 2 equal y; both set means the same center.
        if( Math.abs(x2 - x1) < 1.0e-10 ) {
            // Centers share the same x coordinate
            type = 1;
        }else {
            type = 0;
        }
        if( Math.abs(y2 - y1) < 1.0e-10 ) {
            // Centers share the same y coordinate
            type += 2;
        }
        double m, b, A, B, C, A1, C1;
        switch( type ) {
        // Subtracting the circle equations gives the chord x = m*y + b. Substituting it into
        // circle 1 gives A*y² + B*y + c = 0, and C is its discriminant.
        case 0:
            // Centers differ in both coordinates; x = m*y + b on the chord
            m = (y1 - y2)/(x2 - x1);
            b = 0.5*(r1*r1 - r2*r2 + x2*x2 - x1*x1 + y2*y2 - y1*y1)/(x2 - x1);
            A = 1.0 + m*m;
            B = 2.0*(m*b - m*x1 - y1);
            C = B*B - 4.0*A*(b*b - 2.0*b*x1 + x1*x1 + y1*y1 - r1*r1);
            if( C < 0.0 ) {
                // Circles do not meet
                return -1;
            }
            if( C < 1.0e-50 ) {
                // Circles are tangent at one point
                return 0;
            }
            // Solve for y1 and y2
            C1 = 0.5*Math.sqrt(C)/A;
            A1 = -0.5*B/A + C1;
            C = -0.5*B/A - C1;
            // Calculate x1 and x2
            c[0] = m*A1 + b;
            c[1] = A1;
            c[2] = m*C + b;
            c[3] = C;
            break;
        case 1:
            // Centers share the same x coordinate
            b = 0.5*(r1*r1 - r2*r2 + y2*y2 - y1*y1)/(y2 - y1);
         // Solve for x1 and x2
            C = x1*x1 - (x1*x1 + b*b - 2.0*b*y1 + y1*y1 - r1*r1);
            if( C < 0.0 ) {
                // Circles do not meet
                return -1;
            }
            if( C < 1.0e-50 ) {
                // Circles are tangent at one point
                return 0;
            }
            // Calculate x1 and x2
            C1 = Math.sqrt(C);
            A1 = x1 + C1;
            C = x1 - C1;
            c[0] = A1;
            c[1] = b;
            c[2] = C;
            c[3] = b;
            break;
        case 2:
            // Centers share the same y coordinate
            b = 0.5*(r1*r1 - r2*r2 + x2*x2 - x1*x1)/(x2 - x1);
            // Solve for y1 and y2
            C = y1*y1 - (y1*y1 + b*b - 2.0*b*x1 + x1*x1 - r1*r1);
            if( C < 0.0 ) {
                // Circles do not meet
                return -1;
            }
            if( C < 1.0e-50 ) {
                // Circles are tangent at one point
                return 0;
            }
            // Calculate y1 and y2
            C1 = Math.sqrt(C);
            A1 = y1 + C1;
            C = y1 - C1;
            // Example: circles at (0,0) and (6,0), both of radius 5, give b = 3 and C = 16, so the
            // points are (3, 4) and (3, -4).
            c[0] = b;
            c[1] = A1;
            c[2] = b;
            c[3] = C;
            break;
        case 3:
            // Same centers
            return -2;
        default:
            break;
        }
        return 1;
    }

public static int IntersectCircleAndLine( double c[],  
double xc, double yc, double rc,
double x1, double y1, double x2, double y2 )	{

        double A, B, C, D, b, L, m, k, s, t;
          boolean dominantX;
        // Line through the two points: D*x + b*y + L = 0
	D = y1 - y2;
        b = x2 - x1;
        L = x1*y2 - x2*y1;
        dominantX = true;
        // Vertical lines and slopes steeper than 1 are solved with y as the variable. s and t
        // below are then y values, and x comes from the line equation.
        if( Math.abs(b) < 1.0e-50 || Math.abs(D/b) > 1.0 ) {
            // Line equation as function of x is not as stable
            dominantX = false;
        }
        if( dominantX ) {
            // Line equation as a function of x
            m = -D/b;
            k = -L/b;
        }else {
            // Line equation as a function of y
            m = -b/D;
            k = -L/D;
        }
        // Quadratic equation coefficients using line equation
        A = 1.0 + m*m;
        if( dominantX ) {
            B = 2.0*( m*(k - yc) - xc );
            C = xc*xc + yc*yc + k*k - 2.0*yc*k - rc*rc;
	}else {
            B = 2.0*(m*(k - xc) - yc);
            C = xc*xc + yc*yc + k*k - 2.0*xc*k - rc*rc;
        }
        C = B*B - 4.0*A*C;
        if( C < 0.0 ) {
            // Line does not intersect circle
            return -1;
        }

        // Only an exact zero discriminant counts as tangent.
        if( 0.0 == C ) {
            // Line is tangent to circle
            return 0;
        }

// Line intersects circle at two points
        C = Math.sqrt(C);
        s = 0.5*(C - B)/A;
        t = -0.5*(C + B)/A;
        if( dominantX ) {
            c[0] = s;
            c[1] = -(L + D*s)/b;
            c[2] = t;
            c[3] = -(L + D*t)/b;
        }else {
            c[0] = -(L + b*s)/D;
            c[1] = s;
            c[2] = -(L + b*t)/D;
            c[3] = t;
        }
        return 1;

	}
public static int SegmentSegmentIntersection(double c[], double x1, 
double y1, double x2, double y2,
           double x3, double y3, double x4, double y4 )  {
    // Intersect two line segments
    // Line segment 1 from point 1 to point 2:
    // (x2 - x1)*s + x1 = x
    // (y2 - y1)*s + y1 = y
    // Line segment 2 from point 3 to point 4:
    // (x4 - x3)*t + x3 = x
    // (y4 - y3)*t + y3 = y
    // Equations:
    // (x2 - x1)*s - (x4 - x3)*t = (x3 - x1)
    // (y2 - y1)*s - (y4 - y3)*t = (y3 - y1)
    // Answer is returned in array c
    // Return values:
    // -1  Parallel and not collinear
    // 0   No intersection within either segment
    // 1   Intersection within both segments
    // 2   Collinear and overlapping

    double D, s, t;

    //  Solve equations for s and t
    D = (x2 - x1)*(y3 - y4) + (x4 - x3)*(y2 - y1);
    // The 1e-50 bound is absolute. Parallel segments count as overlapping when the third or the
    // fourth point lies on segment 1.
    if(  Math.abs(D) < 1.0e-50 ) {
        // Lines are parallel. Check if collinear
        if( ! isCollinear3Points( x1, y1, x2, y2, x3, y3) ) {
            return -1;
        }
        if( ((Geometry2D.isPointInBetween( x1,  y1,  x2,  y2,  x3,  y3)) ) ||
            ((Geometry2D.isPointInBetween( x1,  y1,  x2,  y2,  x4,  y4)) ) ) {
            // Line segments are collinear and overlapping
            return 2;
        }
    }
    t = ((x2 - x1)*(y3 - y1) + (x1 - x3)*(y2 - y1))/D;
    s = ((x3 - x1)*(y3 - y4) + (x4 - x3)*(y3 - y1))/D;
    // Both ranges are closed, so touching at an end point counts. Example: (0,0)-(2,2) against
    // (0,2)-(2,0) gives D = 8, s = t = 0.5 and the point (1, 1). c may be null to test without
    // storing the point.
    if( t >= 0.0 && t <= 1.0 && s >= 0.0 && s <= 1.0 ) {
        if(  null != c  ) {
            c[0] = x3 + t*(x4 - x3);
            c[1] = y3 + t*(y4 - y3);
        }
        return 1;
    }
    return 0;
}

/**
 * Twice the signed triangle area is compared with an absolute 1e-50, not scaled to the
 * coordinates.
 */
public static boolean isCollinear3Points( double x1, double y1,
 double x2, double y2, double x3, double y3)  {

    // Check if three points are collinear
    if( Math.abs( (x2 - x1)*(y3 - y1) - (y2 - y1)*(x3 - x1) ) < 1.0e-50 ) {
        return true;
    }
    return false;

}

public static boolean isPointInBetween( double x1, double y1,
double x2, double y2, double x3, double y3 )	{

    // Check if three points are collinear
    if( !isCollinear3Points( x1, y1, x2, y2, x3, y3 ) ) {
        return false;
    }
    // Range test on x, or on y when the segment is vertical. Both ends are included.
    if( Math.abs(x2 - x1) > 1.0e-50 ) {
        // In between if x coordinate within range (default)
    	boolean ifctr1, ifctr2;
    	ifctr1 = ((x1 <= x3) && (x3 <= x2));
    	ifctr2 = ((x2 <= x3) && (x3 <= x1));
        if( ifctr1 || ifctr2) {
            return true;
        }
    } else {
        // In between if y coordinate within range (if x1=x2)
    	boolean ifcty1, ifcty2;
    	ifcty1 = ((y1 <= y3) && (y3 <= y2));
    	ifcty2 = ((y2 <= y3) && (y3 <= y1));
        if( ifcty1 || ifcty2) {
            return true;
        }
    }
    return false;

}

}
