package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observable;

/**
 * Defines an EllipticArc2D.  
 *
 */
public final class EllipticArc2D extends BasicShape2D {

    // Fields.

    private double _arcLength;             // ArcLength of this objects.

    /**
     * _radiusMinor scales the cosine and so sets the x extent; _radiusMajor scales the sine and
     * sets the y extent (before any rotate()). This holds whichever of the two is larger.
     */
    private double _radiusMinor;           // Minor axis distance. 
    private double _radiusMajor;           // Major axis distance. 

    private double _startAngle;            // In Degrees. 
    private double _endAngle;              // In Degrees.
    /**
     * Stored as given and only shown by getName() and showShapeProperties(). The geometry uses end
     * minus start instead.
     */
    private double _sweepAngle;            // In Degrees.  

    private double _centerX;               // Center X coordinate.
    private double _centerY;               // Center Y coordinate.

    private double _startAngleRadians;     // In Radians.
    private double _endAngleRadians;       // In Radians.
    private double _sweepAngleRadians;     // In Radians.  

    /**
     * Accumulates the angles passed to rotate(). X() and Y() turn the ellipse axes by it about the
     * centre; the start and end angles include it too, so radT minus it is the parametric angle.
     */
    private double _orientationAngle;      // In Radians.

    /**
     * -1 when the end angle is below the start angle. X() and Y() multiply their parameter by it,
     * so theta always runs from 0 to _arcLength. Example: start 90, end 0 gives sign -1, and
     * X(PI/2) evaluates at 0 radians.
     */
    private double _signOfAngularDisplacement;    // +1 or -1.

    // Set by flipShape() but not otherwise used.

    private boolean _reverse;

    /**
     * The display object associated with this object.
     */
    private EllipticArcDisplayObject _displayObject;

    // Constructors and factory methods.

    private EllipticArc2D(double centerX, double centerY,
        double radiusMinor, double radiusMajor, double startAngle, 
           double sweepAngle, double endAngle) {

	 _radiusMinor   = radiusMinor;
	 _radiusMajor   = radiusMajor;
	 _startAngle    = startAngle;
	 _sweepAngle    = sweepAngle;
	 _endAngle      = endAngle; 

        // Set the center of the arc.

         _centerX  = centerX;
         _centerY  = centerY;

	 // Set angles to radians.

	 _startAngleRadians = Math.toRadians(_startAngle);
	 _endAngleRadians   = Math.toRadians(_endAngle);
         // Derived from the end and start angles, so the sweepAngle argument has no effect on the
         // shape.
         _sweepAngleRadians = _endAngleRadians - _startAngleRadians;
	
         // An angular span in radians that ignores the radii. For example, 0 to 90 degrees gives
         // about 1.571 for any ellipse; length() returns this value.
         _arcLength    = Math.abs(_sweepAngleRadians); 
	 _reverse      = false;

         _orientationAngle = 0.0;  // Radians.  

         // Make sure that we get all the angular displacement between 
         // the start and end points in the same direction!

         _signOfAngularDisplacement = 
            _endAngleRadians < _startAngleRadians ? -1.0 : 1.0;
    }

    /**
     * Construct an EllipticArc2D with the given parameters.
     *
     * @param keyPointsVector The KeyPoints2DVector.
     * @param tolerance The minimum allowed length of the arc.
     * @param centerX The X coordinate of the center of the ellipse.
     * @param centerY The Y coordinate of the center of the ellipse.
     * @param radiusMinor The Minor axis of the elliptic arc.
     * @param radiusMajor The Major axis of the elliptic arc.
     * @param startAngle The start angle of the EllipticArc2D.
     * @param sweepAngle The sweep angle of the EllipticArc2D.
     * @param endAngle The end angle of the EllipticArc2D.
     * @return The EllipticArc2D object created.
     */
    public static EllipticArc2D 
	makeEllipticArc2D(Vertex2DVector keyPointsVector, 
	       double tolerance, double centerX, double centerY,  
          double radiusMinor, double radiusMajor, double startAngle,
         double sweepAngle, double endAngle) 
          throws AcrGeometryException  {

          EllipticArc2D arc2d = 
           new EllipticArc2D(centerX, centerY, radiusMinor,
             radiusMajor, startAngle, sweepAngle, endAngle);

          // Compares the arc length, summed over the 90 chords the path uses, not the angular span
          // from length(). The check runs before key points are attached.
          double arcLength = 0.0;
          for (int i = 1; i <= 90; i++) {
              double t0 = (i - 1) * arc2d._arcLength/90, t1 = i * arc2d._arcLength/90;
              arcLength += Math.hypot(arc2d.X(t1) - arc2d.X(t0), arc2d.Y(t1) - arc2d.Y(t0));
          }
          if (arcLength < tolerance) {
              throw new AcrGeometryException("EllipticArc2D: " + 
                  "Length < TOlerance: " + tolerance);
          }

          // Update Key points.

          arc2d.setKeyPointsVector(keyPointsVector);

	  return arc2d;

     } // makeEllipticArc2D.

     /**
      * This method will create a EllipticArc2D given an Vertex2DVector 
      * and  the key points of an already created EllipticArc2D.
      * 
      */
     public static EllipticArc2D
     makeEllipticArc2D(Vertex2DVector keyPointsVector,
        double centerX, double centerY, 
        double radiusMinor, double radiusMajor,
        double startAngle, double endAngle, int keyPointOne, int keyPointTwo) 
        throws AcrGeometryException {

            // Define the Ellipitic Arc 2D.

            EllipticArc2D arc2d = null;
            // Passes end minus start as the sweep, which matches the value the constructor derives
            // itself.
            arc2d = new EllipticArc2D(centerX, centerY, radiusMinor, 
               radiusMajor, startAngle, endAngle - startAngle, endAngle);

            // Update Key points.

            arc2d.setKeyPointsVector(keyPointsVector);
            // The caller's indices must address keyPointsVector. isPointOnArc() and
            // minimumDistanceToEndPoints() read entries 0 and 1.
            arc2d.setKeyPoints(new int[] {keyPointOne, keyPointTwo});

            // Return.

	    return arc2d;
     }

  /**
   * Add <code>EllipticArc2D</code> keypoints to a Geometry2D.
   *
   * @param Geometry2D The particular Geometry2D to add keypoints.
   * @return void
   */
    public void addKeyPointsToGeometry(Geometry2D geometry2d) {

       // Get two points on this elliptic arc.

        double x1 = _centerX + _radiusMinor * Math.cos(_startAngleRadians);
        double y1 = _centerY + _radiusMajor * Math.sin(_startAngleRadians);
        double x2 = _centerX + _radiusMinor * Math.cos(_endAngleRadians);
        double y2 = _centerY + _radiusMajor * Math.sin(_endAngleRadians);

	// add them to Geometry2D.

        int kp1 = geometry2d.addKeyPoint(x1, y1);
        int kp2 = geometry2d.addKeyPoint(x2, y2);

        // Key point 0 is the start point and key point 1 the end point. isPointOnArc() relies on
        // this order to tell the arc from the rest of the ellipse.
        setKeyPoints(new int[] {kp1, kp2});

     }  // addKeyPointsToGeometry.

     // High level static methods.

     /**
      * Returns the sweep angle in degrees given the start angle,
      * end angle and a directional sense var.  The default direction
      * is counter-clockwise.
      *
      * @param startAngle The start angle in degrees.
      * @param endAngle The end angle in degrees.
      * @param cwDir The clockwise direction const var .
      */
       public static double getSweepAngle(double startAngle, 
         double endAngle, int cwDir) {

	 // With cwDir 2, start 30 and end 60 give 390, which exceeds 360 and becomes -330; start 60
	 // and end 30 give 330, which becomes -30. Any other cwDir simply returns end minus start.
	 double sweepAngle = 0;

	 if (2 == cwDir) {
	     
	     sweepAngle = 360.00 - (startAngle - endAngle); 
	     if (sweepAngle > 360.0) {
                 sweepAngle = -(360.00 + (startAngle - endAngle));
	     } else if (sweepAngle < 360.0) {
                 sweepAngle -= 360.0;
	     }
	 } else {
             // Counter-clockwise default direction.
	     sweepAngle = endAngle - startAngle;
	 }

	 return sweepAngle;
	
     }  // getSweepAngle.

     /**
      * Get sweep angle given two angles, which are defined in the 
      * DXF files.
      */
      public static double getDXFSweepAngle(double startAngle, double endAngle) {

       	  // The result always lies in [0, 360). Equal angles give 0, and start 350 with end 10
       	  // gives 20.
       	  double sweepAngle;

          // Check sign  of angular displacement.
          // Assume that angles provided are in counterclockwise sense.
          //
          // Get +ve sweepAngle.

         if (startAngle <= endAngle) 
            sweepAngle = (endAngle - startAngle);
         else
             sweepAngle = (360.0 - (startAngle - endAngle));

	 return sweepAngle;

     } // getDXFSweepAngle.

     // Override BasicShape2D methods.

    /** 
     * Get the value of x given angle. 
     * Assumes angle is in radians.
     *
     * @param theta The angle in radians.
     * @return The x coordinate of the EllipticArc2D.
     */
    public double X(double theta) throws AcrGeometryException {
        // Theta 0 gives the start point and _arcLength gives the end point. Larger values keep
        // tracing the full ellipse.
        double radT = _signOfAngularDisplacement * theta + _startAngleRadians - _orientationAngle;
        return  _centerX + _radiusMinor * Math.cos(radT) * Math.cos(_orientationAngle)
            - _radiusMajor * Math.sin(radT) * Math.sin(_orientationAngle);
    }

    /** 
     * Get the value of y given angle. 
     * Assumes angle is in radians.
     *
     * @param theta The angle in radians.
     * @return The y coordinate of the EllipticArc2D.
     */
    public double Y(double theta) throws AcrGeometryException {
        double radT = _signOfAngularDisplacement * theta + _startAngleRadians - _orientationAngle;
        return  _centerY + _radiusMinor * Math.cos(radT) * Math.sin(_orientationAngle)
            + _radiusMajor * Math.sin(radT) * Math.cos(_orientationAngle);
    }

    
     
     /**
     * Create a DisplayObject appropriate for rendering an EllipticArc2D.
     */
    public DisplayObject makeDisplayObject() {

        // Every call returns a new object, but only the first is kept as the default. Only the
        // default is rebuilt by translate() and rotate(). The constructor builds its path from
        // this arc's fields as they are now.
        DisplayObject d = new EllipticArcDisplayObject();
        
        if (null == _displayObject) {
            _displayObject = (EllipticArcDisplayObject) d;
        }

        return d;
    }

     /**
      * Adjust the bounding box of the EllipticArc2D to include the entire
      * arc.  This will return a bad box....since the ellipse can 
      * bulge outside the bounding box.
      *
      * @param box The BoundingBox with the real world coordinate 
      * space limits.
      */
     public void adjustBoundingBox(BoundingBox box) {
	
	 //NOTE: should do a better job than various calls to adjust()...
	 //there are many extraneous bounding compares this way...
	 
         int count_endpoints = 1024;
         // dTheta carries the sign of the sweep, so the samples follow the arc in either
         // direction. Sampling interior points catches bulges past the end points.
         double dTheta = (_endAngleRadians - _startAngleRadians)/count_endpoints;

         for (int i = 0; i <= count_endpoints; i++) {
             double theta = _startAngleRadians - _orientationAngle + i * dTheta;
             double u = _radiusMinor * Math.cos(theta), v = _radiusMajor * Math.sin(theta);
             double x1 =  _centerX + u * Math.cos(_orientationAngle) - v * Math.sin(_orientationAngle);
             double y1 =  _centerY + u * Math.sin(_orientationAngle) + v * Math.cos(_orientationAngle);

             box.adjust(x1, y1);
         }
	 
     } // adjustBoundingBox.

     /**
      * Set the reverse flag of this arc. 
      */
     public void flipShape() {
	 // Only sets the flag; no geometry changes.
	 _reverse = true;  
     } 
 
     /**
      * Return the angular span of the <code>EllipticArc2D</code> in radians, not its arc length.
      * It is the parameter range of X() and Y(), which Side2D, Mesh2D and Grid2D step through.
      *
      * @return The angular span of the <code>EllipticArc2D</code> as a double. 
      */
     public double length() {
	 return _arcLength;
     }

     /**
      * Get the default display object assciated with this object.
      */
      public DisplayObject getDefaultDisplayObject() {
          return _displayObject;
      }

     /**
      * Write out a EllipticArc2D as part of an XML Geometry2D document.
      *
      * @param fileOut  The PrintWriter for an a open file.
      * @return void
      * @exception IOException The file cannot be created.
      */
     public void writeXMLFormat(PrintWriter fileOut)
          throws IOException{

         // Key point indices are written zero-based and space-separated. Angles are written in
         // radians, not degrees.
         fileOut.println("<EllipticArc2D>");

         fileOut.println("    <NumberOfKeyPoints>" + 
              super._keyPoint.length + "</NumberOfKeyPoints>");

         fileOut.println("    <values>");

         for (int i = 0; i < super._keyPoint.length; i++) {
              fileOut.print(super._keyPoint[i] + " ");
         }

         fileOut.println("    </values>");

         fileOut.println("    <centerX>" + _centerX + "</centerX>");
         fileOut.println("    <centerY>" + _centerY + "</centerY>");

         fileOut.println("    <radiusMinor>" + _radiusMinor  + 
                               "</radiusMinor>");
         fileOut.println("    <radiusMajor>" + _radiusMajor  + 
                               "</radiusMajor>");

         fileOut.println("    <startAngleRadians>" + _startAngleRadians + 
                              "</startAngleRadians>");

	 fileOut.println("    <endAngleRadians>" + _endAngleRadians + 
                              "</endAngleRadians>");

         // If this is a Named DisplayObject then print it's name.

         if (super._name.length() > 1) {
		// Names shorter than two characters are skipped. _name must be non-null for the length
		// test above.
		fileOut.println("    <name>" +
                 super._name + "</name>");
          }
               
          fileOut.println("</EllipticArc2D>");

        return;

     }

     /**
      * Return a default name for this EllipticArc2D.
      */
     public String getName() {
       // Needs at least two key points. They are shown one-based.
       return "EllipticArc2D Keypoints: " + 
          (super._keyPoint[0] + 1)  + "," + 
            (super._keyPoint[1] + 1) +
            " Params: center: " + _centerX + " , " + _centerY + 
                 " Minor Axis: " + _radiusMinor + 
                 " Major axis: " + _radiusMajor +
                 " Start Angle: " + _startAngle + " Sweep Angle: " +
                 _sweepAngle + " Length: " + length() +
                 " Name: " + _name;
     }

     /**
      * Write this <code>EllipticArc2D</code> object out to a PrintWriter
      * as ANSYS commands: a keypoint at the middle of the arc and a LARC through it.
      * options holds the last used keypoint number, as a com.zenrovel.utils.AcrInteger, and is
      * advanced on return.
      */
     public void writeGeometryInAnsysFormat(PrintWriter fileOut, 
         Object options) throws AcrException, IOException 
     {
        com.zenrovel.utils.AcrInteger lastPoint = (com.zenrovel.utils.AcrInteger) options;
        int newPoint = lastPoint.value + 1;
        // ANSYS numbers keypoints from 1, so the stored zero-based indices are shifted up by one.
        fileOut.println("K, " + (newPoint + 1) + " , " + X(0.5 * _arcLength) +
            "," + Y(0.5 * _arcLength) + ", 0.0 ");
        fileOut.println("LARC" + ", " + (super._keyPoint[0] + 1) +
            " , " + (super._keyPoint[1] + 1) + " , " + (newPoint + 1));
        lastPoint.value = newPoint;
     }

     /**
      * Return true if this <code>EllipticArc2D</code> is cut by the
      * <code>LineSegment2D</code> given by the segment with
      * coordinates: (x1, y1, x2, y2).  For now assume that the
      * segment must not be along the ellipse.
      *
      * @param inters The <code>double</code> array of size 4 
      * of the possible intersection points.
      * @param x1 The first x coordinate of the segment.
      * @param y1 The first y coordinate of the segment.
      * @param x2 The second x coordinate of the segment.
      * @param y2 The second y coordinate of the segment.
      * @return true if there is at least one intersection
      * between this elliptic arc and a line segement with end points:
      * (x1, y1, x2, y2).
      */
     public boolean cutsLineSegment(double inters[], double x1, double y1,
         double x2, double y2) {

	 // The segment is P1 + t(P2 - P1) with t in [0, 1], and the roots of a quadratic in t give the
	 // candidate hits. inters may be null when only a yes/no answer is wanted; otherwise it needs
	 // four slots for up to two (x, y) pairs.
	 double dx, dy, ax, ay;
	 double a, f, ef, g, h;
         
	 double t1 = 0.0;
	 double t2 = 0.0;
	 double sqrtA = 0.0;

	 int size = 0;

	 boolean yes = false;

	 double xint = 0.0;
	 double yint = 0.0;

	 dx = x2 - x1;  // r
         ax = x1 - _centerX;  // A

	 dy = y2 - y1;  // r
         ay = y1 - _centerY;  // A

         // Turn r and A into the frame of the ellipse axes; t is the same in either frame.
         double c = Math.cos(_orientationAngle), s = Math.sin(_orientationAngle), q = dx;
         dx = c * q + s * dy;  dy = c * dy - s * q;
         q = ax;  ax = c * q + s * ay;  ay = c * ay - s * q;

         double v = _radiusMajor/_radiusMinor;

	 // a.

         a = dx * dx * (v * v) + dy * dy;

	 // f
        
         f = 2.0 * (ax * dx * (v * v) + ay * dy);

	 // ef

         ef = 4.0 * a * (ax * ax * (v * v) + ay * ay - _radiusMajor * _radiusMajor);

	 // h = f*f - 4*a*ef;

	 h = f * f - ef;

	 // A negative discriminant means the line misses the ellipse.
	 if (h < 0.0) return false;

	 sqrtA = Math.sqrt(h);
	 g = 2.0 * a;

	 // a, and so g, is zero only when dx and dy are both zero, meaning the segment is a single
	 // point.
	 if (Math.abs(g) < 1e-50) 
	    return false;
         else {
             // When h is 0 the line is tangent, t1 equals t2, and the same point can be recorded
             // and counted twice.
             t1 = (-f + sqrtA)/g;
	    t2 = (-f - sqrtA)/g;
	 }

	 // Determine intersections.  The intersein or two 
         // intersections are then compared to determine if they occur on 
         // the ellipse.

         // Now the arc can be compared.

         if (t1 < 0.0 || t1 > 1.0) {
	 } else {

             //t1 is between confines of line segment.

             xint = x1 + t1 * (x2 - x1);
             yint = y1 + t1 * (y2 - y1);

             // See if point is on the arc.

             boolean onArc = isPointOnArc(xint, yint);

             if (onArc) {
                if (null != inters) {
		    // The first hit fills slots 0-1 and the second fills slots 2-3.
		    inters[size * 2]     = xint;
		    inters[size * 2 + 1] = yint;
		}
		size++;
	     }
         }

         if (t2 < 0.0 || t2 > 1.0) {
	 } else {

             //t2 is between confines of line segment.

             xint = x1 + t2 * (x2 - x1);
             yint = y1 + t2 * (y2 - y1);

             // See if point is on the arc.

             boolean onArc = isPointOnArc(xint, yint);

             if (onArc) {
                if (null != inters) {
		    inters[size * 2]     = xint;
		    inters[size * 2 + 1] = yint;
		}
		size++;
	     }
         }

	 if (0 != size)
	    yes = true;

	 return yes;
     } // cutsLineSegment
     
     /**
      * Return the number of intersections between this 
      * <code>EllipticArc2D</code> with a <code>LineSegement2D</code> 
      * given by the segment with coordinates: (x1, y1, x2, y2).  
      * For now assume that the segment must not be 
      * along the <code>EllipticArc2D</code>.
      *
      * This method returns the number of intersections.
      * If there are no intersections it is possible that the two
      * curves touch at the end points or become coincident. 
      *
      * @param inters The <code>double</code> of side 4 array of the possible 
      * intersection points.
      * @param x1 The first x coordinate of the segment.
      * @param y1 The first y coordinate of the segment.
      * @param x2 The second x coordinate of the segment.
      * @param y2 The second y coordinate of the segment.
      * @return A number between 0 and 2 that is the number of intersections
      * between this elliptic arc and a line segement with end points:
      * (x1, y1, x2, y2).
      */
     public int cutsLineSegment2(double inters[], double x1, 
         double y1, double x2, double y2) {

	 // Same computation as cutsLineSegment(), but returns the hit count, 0 to 2, instead of a
	 // flag.
	 double dx, dy, ax, ay;
	 double a, f, ef, g, h;
         
	 double t1 = 0.0;
	 double t2 = 0.0;
	 double sqrtA = 0.0;

	 int size = 0;

	 double xint = 0.0;
	 double yint = 0.0;

	 dx = x2 - x1;  // r
         ax = x1 - _centerX;  // A

	 dy = y2 - y1;  // r
         ay = y1 - _centerY;  // A

         // Turn r and A into the frame of the ellipse axes; t is the same in either frame.
         double c = Math.cos(_orientationAngle), s = Math.sin(_orientationAngle), q = dx;
         dx = c * q + s * dy;  dy = c * dy - s * q;
         q = ax;  ax = c * q + s * ay;  ay = c * ay - s * q;

         double v = _radiusMajor/_radiusMinor;

	 // a.

         a = dx * dx * (v * v) + dy * dy;

	 // f
        
         f = 2.0 * (ax * dx * (v * v) + ay * dy);

	 // ef

         ef = 4.0 * a * (ax * ax * (v * v) + ay * ay - _radiusMajor * _radiusMajor);

	 // h = f*f - 4*a*ef;

	 h = f * f - ef;

	 if (h < 0.0) return 0;

	 sqrtA = Math.sqrt(h);
	 g = 2.0 * a;

	 if (Math.abs(g) < 1e-50) 
	    return 0;
         else {
             t1 = (-f + sqrtA)/g;
	    t2 = (-f - sqrtA)/g;
	 }

	 // Determine intersections.  The intersein or two 
         // intersections are then compared to determine if they occur on 
         // the ellipse.

         // Now the arc can be compared.

         if (t1 < 0.0 || t1 > 1.0) {
	 } else {

             //t1 is between confines of line segment.

             xint = x1 + t1 * (x2 - x1);
             yint = y1 + t1 * (y2 - y1);

             // See if point is on the arc.

             boolean onArc = isPointOnArc(xint, yint);

             if (onArc) {
                if (null != inters) {
		    inters[size * 2]     = xint;
		    inters[size * 2 + 1] = yint;
		}
		size++;
	     }
         }

         if (t2 < 0.0 || t2 > 1.0) {
	 } else {

             //t2 is between confines of line segment.

             xint = x1 + t2 * (x2 - x1);
             yint = y1 + t2 * (y2 - y1);

             // See if point is on the arc.

             boolean onArc = isPointOnArc(xint, yint);

             if (onArc) {
                if (null != inters) {
		    inters[size * 2]     = xint;
		    inters[size * 2 + 1] = yint;
		}
		size++;
	     }
         }

	 return size;

     }  //  cutsLineSegment2

     /**
      * Return true if the given point lies on this
      * <code>EllipticArc2D</code>.  This method assumes that the
      * given point lies on the existing ellipse.  Also the results
      * are valid for points on the arc plus an epsilon.
      *
      * @param x The x coordinate of the point being checked.
      * @param y The y coordinate of the point being checked.
      * @return  A boolean.
      */
      private boolean isPointOnArc (double x, double y) {

	 // Check if intersections, lie on an arc with sufficient 
         // accuracy....

         // Determine theta angle that defines point relative to 
         // the arc center.

         boolean yesNo;

         // Only the angular range is tested, not the distance from the ellipse. Key points 0 and 1
         // must be set and present in the vector.
         int kp1 = super.getKeyPointAt(0);
         int kp2 = super.getKeyPointAt(1);

	 double x1 = super.getKeyPointsVector().get(kp1).x;
	 double y1 = super.getKeyPointsVector().get(kp1).y;

	 double x2 = super.getKeyPointsVector().get(kp2).x;
	 double y2 = super.getKeyPointsVector().get(kp2).y;

         // Get theta angles...

         double xp = x;
         double yp = y; 

         // atan2 returns angles in [-PI, PI]. The branches below add 2PI so the three angles
         // increase along the arc's direction.
         double thetaP = Math.atan2((yp - _centerY), (xp - _centerX));
         double thetaPrime = Math.atan2((y1 - _centerY), (x1 - _centerX));
         double thetaDoublePrime = 
          Math.atan2((y2 - _centerY), (x2 - _centerX));

         // Example for a counterclockwise arc from 170 to -170 degrees: the end becomes 190, a
         // point at -175 becomes 185, and the product below is positive.
         if (_signOfAngularDisplacement < 0.0) {

              // Equivalent angles go below 0!

              if (thetaDoublePrime > thetaP) 
                       thetaP += 2.0 * Math.PI;
              if (thetaDoublePrime > thetaPrime)  
                  thetaPrime +=  2.0 * Math.PI;
         } else {

              // Equivalent angles go above 2PI!

              if (thetaPrime > thetaP) thetaP += 2.0 * Math.PI;
              if (thetaPrime > thetaDoublePrime) 
                  thetaDoublePrime +=  2.0 * Math.PI;
         }

         // The condition that defines this point lying on the arc is now.

         double cond = (thetaP - thetaPrime) * (thetaDoublePrime - thetaP);

         // Nonnegative exactly when thetaP lies between the two end angles. A point at either end
         // gives 0 and counts as on the arc.
         if (cond < 0.0) {
             yesNo = false;
           } else {
             yesNo = true;
           }

	 return yesNo;

  }  // isPointOnArc.

  // Override ShowInfo methods.

     /**
      * Return the type of this <code>EllipticArc2D</code> object.
      *
      * @return A String showing the type
      * of this <code>EllipticArc2D</code> object.
      */
     public String getType () {
	 return "ELLIPTICARC2D";
     } 

     /**
      * This method returns null.
      *
      * @param x The x coordinate of the cut.
      * @param y The x coordinate of the cut.
      * @param cc The clockwise or counterclockwise flag.
      * @param tol The tolerance.
      * @return A <code>BasicShape2D[]</code>.
     */
    public BasicShape2D[] CutShapeAt(double x, double y, 
       int cc, double tol) throws AcrGeometryException {

        BasicShape2D[] tmp = null;
        return (tmp);

    } // CutShapeAt.

    /**
     * Compute the minimum distance between 
     * a <code>EllipticArc2D</code> and a point (x, y).
     *
     * If the point is not on the arc, the distance to the nearer
     * end point is returned.  Otherwise the distance to the ellipse
     * is computed, with special cases for a circle and for points
     * along the axes, and an iterative solution in general.
     */
   public double distanceToPoint(double x, double y) {

      // Distance from (x, y) to this arc. dx and dy are measured from the point to the centre.
      double minDistance = 1.0e+30;

      double dx, dy;
      double a, b;
      double tmp1, tmp2;

      int numIters = 0;
      boolean tmpFlag = false;
      int tmpApproach = 0;

      // Returned distance.

      double dis = 0.00;

      // Move coordinate system to origin of EllipticArc2D system.

      dx = _centerX - x;
      dy = _centerY - y;

      // Turn the offset into the frame of the ellipse axes.
      double c = Math.cos(_orientationAngle), s = Math.sin(_orientationAngle), q = dx;
      dx = c * q + s * dy;  dy = c * dy - s * q;

      // Major and minor radii of the ellipse.

      a = _radiusMinor;
      b = _radiusMajor;

      // Relative difference of the radii. It is 0 for a circle, which makes eS 0 as well.
      double ecc = Math.abs((_radiusMajor - _radiusMinor)/_radiusMajor);
      double eS = ecc * 1.0e-08;

      // Reflects the point into the quadrant where dx and dy are nonnegative, up to eS. The
      // ellipse is symmetric about both axes, so the distance is unchanged.
      if (dx < eS) { 
         dx = -dx; 
         tmpFlag = true;
      }

      if (dy < eS) { 
         dy = -dy; 
         tmpFlag = true;
      }

      // Make a the larger radius, swapping the coordinates with it.

      if (a < b) {
         // Makes a the larger radius and swaps dx and dy with it, so the point keeps its place
         // relative to the axes.
         tmpFlag = true;
         tmp1 = a;
         a = b;
         b = tmp1;

         tmp2 = dx;
         dx = dy;
         dy = tmp2;
      }

      // Determine is the point (x, y) lies on this particular arc.

      boolean cd =  isPointOnArc(x, y);

      // The arc test uses the original point, not the reflected one. Off the arc, the nearer end
      // point decides.
      if (!cd) {

           dis = minimumDistanceToEndPoints(x, y);

          return dis;

      } else {

           // Determine if a circle approximation works...

           if (ecc < 1.0e-08) {

                // A signed result: for centre (0, 0), radius 2 and point (1, 0) it returns -1.
                double dxLoc = _centerX - x;
                double dyLoc = _centerY - y;
                dis = Math.sqrt(dxLoc * dxLoc + dyLoc * dyLoc);
                dis -= _radiusMajor;

                return dis;

           } else if (dx <= eS) {
                // The point lies on the axis of the smaller radius b, so the distance is measured
                // along that axis.
                dis = dy - b;
                return dis;
           } else if (dy <= eS) {

               double d1 = (a * a) - (b * b);

               // Beyond (a*a - b*b)/a the nearest ellipse point is the vertex. Example: a=5, b=3
               // gives a threshold of 3.2, and dx=4 returns 4 - 5 = -1.
               if (dx <  (d1/a)) {

                   dis = b * Math.sqrt(1.0 - (dx * dx)/d1);

                } else {
                   dis = dx - a;
                }

                return dis;

           } else {

               // General ellipse, with point NOT along major or minor axes.

               return distanceToPointSpecial(dx, dy, a, b, eS);

            } // General Ellipse case.
	}

     } // distanceToPoint

     /**
      * Distance from the point (dx, dy) to the ellipse with radii a and b
      * centered at the origin, using a Newton iteration on the
      * Lagrange multiplier.
      */
     public double distanceToPointSpecial(double dx, double dy, double a, double b, double eS) {

          // Ellipse with point NOT along major or minor axes.

        double tolerance = 1.0e+30;
        // Newton iteration on the multiplier lambda solves ft = (a dx/(lambda+a*a))^2 + (b
        // dy/(lambda+b*b))^2 - 1 = 0. The nearest point is then (a*a dx/(lambda+a*a), b*b
        // dy/(lambda+b*b)). At most 32 steps are taken.
        double dt, ft;
        double dis;
        double dxi, dyi;
        double tmp1, tmp2;
        double lambda; // Lagrange multiplier estimate.
        double X,Y;


        // NewToN_maXimumIteRaTionS.
          int NTmaXRT = 32;

        // Starting value.

	lambda = b * (dy - b);

        X = 0.0;
	Y = 0.0;

         // Use Newton-Raphson to solve for the multiplier.

	for (int numIters = 0; numIters < NTmaXRT; numIters++) {
            double A2i = lambda + a * a;
            double B2i = lambda + b * b;
            double A2iInv = 1.0/A2i;
            double B2iInv = 1.0/B2i;
            tmp1 = a * dx * A2iInv;
            tmp2 = b * dy * B2iInv;

            ft = tmp1 * tmp1 + tmp2 * tmp2  - 1.0;

            // eS is nonzero here because circles return earlier. A residual below it accepts the
            // current point.
            if (ft < eS) {
                X = tmp1 * a;
                Y = tmp2 * b;
                break;
            }

            dt = ft/(2.0 * (tmp1 * tmp1 * A2iInv + tmp2 * tmp2 * B2iInv));

            // A step below eS is also taken as convergence.
            if (dt < eS) {
                X = tmp1 * a;
                Y = tmp2 * b;
                break;
            }

            lambda += dt;
        }

        // If 32 steps pass with neither test met, X and Y stay 0 and the result is the distance
        // from the point to the centre.
        dxi = X - dx;
	   dyi = Y - dy;

	dis = Math.sqrt((dxi*dxi) + (dyi*dyi));	   

        return dis;  

     } // end  distanceToPointSpecial

    /**
      * Return the minimum distance between a EllipticArc2D 
      * and a point (x, y) given that the point is not on the 
      * EllipticArc2D.
      */
    public double minimumDistanceToEndPoints(double x, double y) {

        // Return value holder.

        double s = 1.0E30;

        double dx, dy;
	int kp1, kp2;

        // From the points from Key Points Vector.

        kp1 = super.getKeyPointAt(0);
        // Straight-line distance to the nearer of key points 0 and 1. Both must be set.
        kp2 = super.getKeyPointAt(1);

	double x1 = super.getKeyPointsVector().get(kp1).x;
	double y1 = super.getKeyPointsVector().get(kp1).y;

	double x2 = super.getKeyPointsVector().get(kp2).x;
	double y2 = super.getKeyPointsVector().get(kp2).y;

	// Compute differences between point coordinates.

	dx = x1 - x;
	dy = y1 - y;

	// Compute length.

	double d1 = Math.sqrt(dx * dx + dy * dy);

	// Compute differences between point coordinates.

	dx = x2 - x;
	dy = y2 - y;

	// Compute length.

	double d2 = Math.sqrt(dx * dx + dy * dy);

	double d3 = Math.min(d1, d2);

	return d3;

    } // minimumDistanceToENdPoints.

   /**
    * Translate this BasicShape2D by a given amount in x and y directions.
    * @param dx Translation in the x direction.
    * @param dy Translation in the y direction.
    * @return Void method.
    */
  public void translate(double dx, double dy) {

      // Only the centre moves; the key point coordinates are not changed here. _displayObject must
      // already exist from makeDisplayObject().
      _centerX += dx;
      _centerY += dy;

   // Now redraw the arc with the new centerpoint....
   // and store in the DisplayObject which holds the updates..

   _displayObject.buildPath2();

   _displayObject.normalize();

   return;

   } // translate.

     /**
      * Rotate this BasicShape2D by an angle given in Radians.
      * @param t Theta The ofset angle to rotate this object in Radians.
      * @return Void method.
      */
    public void rotate(double t)  {

        // The centre rotates about the origin, not about itself.
        double x = _centerX;
	double y = _centerY;
 
	// Converts radians to degrees; for example, t = PI/2 gives alpha 90.
	double alpha = t * 180.0/Math.PI;

	// Compute new center.

	_centerX = x * Math.cos(t) - y * Math.sin(t);
	_centerY = x * Math.sin(t) + y * Math.cos(t);

        // Shifting both angles keeps end minus start, so _arcLength, the sign and _sweepAngle stay
        // valid.
        _startAngle += alpha;
	_endAngle   += alpha;

	// Define the angle in radians.

	_startAngleRadians = Math.toRadians(_startAngle);
	_endAngleRadians = Math.toRadians(_endAngle);

        // Store the rotation in an offset angle.

        _orientationAngle += t;

        _displayObject.buildPath2();

        _displayObject.normalize();

    } // rotate.

    /**
      * Scale this BasicShape2D by an amount given in x and y directions.
      * Does nothing for an EllipticArc2D.
      * @param scaleX The size change in x direction.
      * @param scaleY The size change in y direction.
      * @return Void method.
      */
    public void scale(double scaleX, double scaleY)  {

    } // scale

    /**
      * Return a String showing important characteristics of this Object.
      *
      * @return The String.
      */
    public String showShapeProperties() {

       String tmp = "";
     
        // Attributes.

        tmp += "\nCenter = (" + _centerX + " , " + _centerY + ")\n";

        tmp += "Radius: Major = " + _radiusMajor + ", Minor = " + _radiusMinor + "\n"; 

        tmp += "Start angle = " + _startAngle + " , End angle = " + _endAngle +
           " and Sweep angle = " + _sweepAngle + "\n";

        // Key points are listed only when there are exactly two.
        if (null != super._keyPoint && super._keyPoint.length == 2) {
	 tmp += " Start and End Key points are: " + (super._keyPoint[0] + 1) + " and " +
              (super._keyPoint[1] + 1) + "\n";
        }

	return tmp;

    } // showShapeProperties

    /**
     * The display object which can be rendered with an
     * <code>EllipticArc2D</code>.  
     */
    public class EllipticArcDisplayObject extends DisplayObject {

        // The path for the elliptic arc.

        private GeneralPath _sRaw;
        /**
         * Each shape feeds the next: raw world path, then normalized, then display, then pixels.
         */
        private Shape _sNormalized, _sDisplay;
        private Shape _sPixels;

        private AffineTransform _afNormalized;

	/**
	 * The default constructor.
	 */
	public EllipticArcDisplayObject() { 
	    
	    super();
	    
	    // The raw path must exist before normalize() transforms it.
	    buildPath();

            _afNormalized = new AffineTransform();

            normalize();
	}
	
       /**
       * Build a path for the display object.
       */
	private void buildPath() {
	   
         _sRaw = new GeneralPath();

	  try {

            // The path has 90 segments. Point 45 is the parameter midpoint and anchors the name.
            int countPoints = 90;

            _sRaw.moveTo((float) X(0.0), (float) Y(0.0));

	     // dTheta is nonnegative because X() and Y() apply the direction sign themselves.
	     double dTheta = _arcLength/countPoints;

              for (int i = 1; i < countPoints + 1; i++) {

                  double theta = i * dTheta;
		  _sRaw.lineTo((float) X(theta), (float) Y(theta));

		if (45 == i) {
                   _nameLocRaw[0] = (float) X(theta);
		   _nameLocRaw[1] = (float) Y(theta);
		}

	      } // For.

	} catch (Exception e) {
	    // If X() or Y() throws, the trace is printed and the path keeps whatever points were added
	    // so far.
	    e.printStackTrace();
        }
	
       } // buildPath.

       /**
       * Build a path for the display object.
       */
	private void buildPath2() {
	   
         // Rebuilds the path so a changed centre or changed angles are picked up.
         _sRaw = null;
         _sRaw = new GeneralPath();

	 try {

            int countPoints = 90;

            _sRaw.moveTo((float) X(0.0), (float) Y(0.0));

	     double dTheta = _arcLength/countPoints;

              for (int i = 1; i < countPoints + 1; i++) {

                  double theta = i * dTheta;
		  _sRaw.lineTo((float) X(theta), (float) Y(theta));

		if (45 == i) {
                   _nameLocRaw[0] = (float) X(theta);
		   _nameLocRaw[1] = (float) Y(theta);
		}

	      } // forLoop.

	} catch (Exception e) {
	    e.printStackTrace();
        }
	
       } // buildPath.
	
       public void draw(Graphics2D g2) {
            // _sPixels is set only by updateDisplayCoordinatesToPixels(), which must run first.
            g2.draw(_sPixels);
       }
       
       public void drawName(Graphics2D g2) {
            g2.drawString(EllipticArc2D.this._name, _nameLocPixels[0], _nameLocPixels[1]);
       }

       public void normalize() {

           // x' = scalex * (x - originx), and likewise for y.
           _afNormalized.setTransform(_scalex, 0, 0, _scaley, 
               -_scalex * _originx, -_scaley * _originy);
           _sNormalized = _afNormalized.createTransformedShape(_sRaw);

	    _afNormalized.transform(_nameLocRaw, 0, _nameLocNormalized, 0, 1);

            // The rotation is appended after _sNormalized and the name location are computed. The
            // next normalize() replaces the whole transform through setTransform().
            _afNormalized.rotate(_orientationAngle);
       }

       public void update0(Observable o, Object arg) {
       }
       
       public void updateDisplayCoordinatesToPixels(AffineTransform at) {
           _sPixels = at.createTransformedShape(_sDisplay);
           at.transform(_nameLocDisplay, 0, _nameLocPixels, 0, 1);
       }
       
       public void updateDisplayCoordinates(AffineTransform at) {
           // Transforms the current _sDisplay rather than _sNormalized, so repeated calls build on
           // each other.
           _sDisplay = at.createTransformedShape(_sDisplay);
           at.transform(_nameLocDisplay, 0, _nameLocDisplay, 0, 1);
       }
       
       public void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform at) {
            _sDisplay = at.createTransformedShape(_sNormalized);    
            at.transform(_nameLocNormalized, 0, _nameLocDisplay, 0, 1);
       }

       public int hitTest(double x, double y, double tol, double tol2, double[] t) {
            // Area is built from the stroked arc path, so a hit is any overlap of the rectangle
            // (x, y, tol, tol2) with the drawn curve.
            Area a = new Area(new BasicStroke().createStrokedShape(_sPixels));
            if (a.intersects(x, y, tol, tol2)) {
                 a.reset();
                 a=null;
                 // 1 means hit and -1 means miss.
                 return 1;
            }
            a.reset();
            a=null;
            return -1;
       }
       
       private float[] _nameLocRaw = new float[2], _nameLocNormalized = new float[2],
       _nameLocDisplay = new float[2], _nameLocPixels = new float[2];
       
  } // EllipticArcDisplayObject.

} // EllipticArc2D.
