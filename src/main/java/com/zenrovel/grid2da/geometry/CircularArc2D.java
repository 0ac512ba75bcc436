package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/** 
* A circular arc has an implicit declaration of keypoints having angles 
* startAngle and startAngle+sweepAngle
*/
public final class CircularArc2D extends BasicShape2D {
    /** Center Point of the circle */
    private double _centerX,_centerY;
    /** Radius of the circle on which the arc is there */
    private double _radius;
    /** Starting angle in degrees */
    private double _startAngle;
    /**
     * Radian copy of _startAngle. rotate updates both so they stay in step.
     */
    private double _startAngleRadians;
    /** SweepAngle, can be negative too */
    private double _sweepAngle;
    private double _sweepAngleRadians;
    /** The arc length */
    private double _arcLength;
    /** Used to represent this CircularArc2D as well as for display purposes */
    private java.awt.geom.Arc2D.Double _awtArc;
    
    private static double[] _wrk = new double[4];
    
    /** Set when the shape has been flipped */
    private boolean _reverse;
    /** Can be 1 or -1, it is the sign of _sweepAngle */
    private double _signOfAngularDisplacement;
    /** The first display object made for this arc */
    private CircularArcDisplayObject _displayObject;
       
    private CircularArc2D(double centerX, double centerY, double radius, double startAngle, double sweepAngle) {
        /** Set instance variables first */
        _radius = radius;
        _startAngle = startAngle;
        _sweepAngle = sweepAngle;
        _centerX = centerX;
        _centerY = centerY;
        /** _awtArc is an Arc2D.Double. Note the negated angles, as the AWT arc runs in the opposite direction */
        _awtArc  = new java.awt.geom.Arc2D.Double();
        // Java2D places the point at angle a at (cx + r cos a, cy - r sin a). Passing -startAngle
        // and -sweepAngle therefore gives (cx + r cos θ, cy + r sin θ), the same points that X()
        // and Y() return.
        _awtArc.setArcByCenter(centerX, centerY, radius, -startAngle, -sweepAngle, java.awt.geom.Arc2D.OPEN);
        
        _startAngleRadians = java.lang.Math.toRadians(_startAngle);
        _sweepAngleRadians = java.lang.Math.toRadians(_sweepAngle);
        // Always non-negative. Example: r = 2 and sweep -90° give π/2 rad, so the length is π ≈
        // 3.14.
        _arcLength = _radius * java.lang.Math.abs(_sweepAngleRadians); 
        _reverse   = false;
        // A zero sweep gets +1 here, but every factory rejects |sweep| < 1e-200 before
        // construction.
        _signOfAngularDisplacement = (_sweepAngle < 0) ? -1.0 : 1.0;
    }
    public double getCenterX() {
        return _centerX;
    }
    public double getCenterY() {
        return _centerY;
    }
    public double getRadius() {
        return _radius;
    }
    public double getStartAngle() {
        return _startAngle;
    }
    public double getSweepAngle() {
        return _sweepAngle;
    }
    
    /** --- Static factory methods --- */
    
    public static com.zenrovel.grid2da.geometry.CircularArc2D makeCircularArc2D(double centerX, double centerY, double radius, double startAngle, double sweepAngle) {
        return new com.zenrovel.grid2da.geometry.CircularArc2D(centerX , centerY , radius , startAngle , sweepAngle);
    }
    
    /**
     * Static factory method.
     * dataType 1: the arc is defined by the end points p1 and p3 and the point p2 on the arc.
     * dataType 2: the arc is defined by the center and the end points p1 and p3.
     * Otherwise the given center, radius and angles are used.
     */
    public static com.zenrovel.grid2da.geometry.CircularArc2D makeCircularArc2D(Vertex2DVector vertex2DVector,double tolerance,
                                                double centerX, double centerY, double radius, double startAngle, double sweepAngle,
                                                int dataType, double p1x, double p1y, double p2x, double p2y, double p3x, double p3y) throws com.zenrovel.grid2da.utils.AcrGeometryException {
        com.zenrovel.grid2da.geometry.CircularArc2D circularArc2D = null;
        double length = 0.0;
        
        if ( 1 == dataType ) {
            /** End points and a third point on the arc are given */
            com.zenrovel.grid2da.geometry.ArcWithEndPointsAndThirdPointOnAnArc arc = new com.zenrovel.grid2da.geometry.ArcWithEndPointsAndThirdPointOnAnArc(p1x , p1y , p3x , p3y , p2x , p2y);
            centerX = arc.getCenterX();
            centerY = arc.getCenterY();
            radius  = arc.getRadius();
            startAngle = arc.getAngle1();
            sweepAngle = arc.getSweepAngle();
        } else if ( 2 == dataType ) {
            /** Center and end points are given */
            double dx = p1x - centerX;
            double dy = p1y - centerY;
            // The radius is taken from p1 alone, and p3 only sets the end direction.
            radius = Math.sqrt(dx*dx + dy*dy); 
            startAngle = Math.toDegrees(Math.atan2(dy , dx));
            double endAngle = Math.toDegrees(Math.atan2(p3y - centerY , p3x - centerX));
            /** Adjust endAngle */
            if ( endAngle < 0.0 && startAngle >= 0.0) {
                endAngle += 360;
            }
            sweepAngle = endAngle - startAngle;
        }
        /** Now do the basic sanity checks */
        if ( Math.abs(sweepAngle) < 1.0E-200 ) {
            throw new com.zenrovel.grid2da.utils.AcrGeometryException("CircularArc2D: too small: Sweep Angle: " + sweepAngle);
        }
        circularArc2D = new com.zenrovel.grid2da.geometry.CircularArc2D(centerX, centerY, radius, startAngle, sweepAngle);
        length        = circularArc2D.length();
        /** Now do the sanity check for min required length */
        if (length < tolerance) {
            throw new com.zenrovel.grid2da.utils.AcrGeometryException("CircularArc2D: Length < TOlerance: " + tolerance);
          
        }
        // Only the key point vector is attached here. Key point indices must still be set, as
        // CutShapeAt and addKeyPointsToGeometry do.
        circularArc2D.setKeyPointsVector(vertex2DVector);
        
        return circularArc2D;
     }
    
    /**
     * Static factory method
     */
     public static com.zenrovel.grid2da.geometry.CircularArc2D makeCircularArc2D(Vertex2DVector vector,
                                                        double centerX, double centerY, double radius, double startAngle, double sweepAngle,
                                                        int k1, int k2) throws com.zenrovel.grid2da.utils.AcrGeometryException {

         com.zenrovel.grid2da.geometry.CircularArc2D circularArc2D = null;
         
         if ( java.lang.Math.abs(sweepAngle) < 1.0E-200 ) {
             throw new com.zenrovel.grid2da.utils.AcrGeometryException("CircularArc2D: too small: Sweep Angle: " + sweepAngle);
         }
         circularArc2D = new com.zenrovel.grid2da.geometry.CircularArc2D(centerX, centerY, radius, startAngle, sweepAngle);
         circularArc2D.setKeyPointsVector(vector);
         // k1 is the start key point and k2 the end key point. isPointOnArc and the Ansys LARC
         // output depend on this order.
         int[] keyPoints = {k1 , k2};
         circularArc2D.setKeyPoints(keyPoints);
         return circularArc2D;
     }
     
    /**
     * Static factory method: Used to import DXF arcs given by their start and end angles.
     * DXF arcs run counter clockwise from the start angle to the end angle.
     */
    public static com.zenrovel.grid2da.geometry.CircularArc2D makeCircularArc2DFromDXF(Vertex2DVector vector, double modelSize,
            double centerX, double centerY, double radius, double startAngle, double endAngle)  throws com.zenrovel.grid2da.utils.AcrGeometryException{

        double sweepAngle = getDXFSweepAngle(startAngle , endAngle);
        com.zenrovel.grid2da.geometry.CircularArc2D circularArc2D = null;
        if ( java.lang.Math.abs(sweepAngle) < 1.0E-200 ) {
            throw new com.zenrovel.grid2da.utils.AcrGeometryException("CircularArc2D: too small: Sweep Angle: " + sweepAngle);
        }
        circularArc2D = new com.zenrovel.grid2da.geometry.CircularArc2D(centerX, centerY, radius, startAngle, sweepAngle);
        double length = circularArc2D.length();
        /** Now do the sanity check for min required length */
        if ( length < modelSize) {
            throw new com.zenrovel.grid2da.utils.AcrGeometryException("CircularArc2D: Length < TOlerance: " + modelSize);
        }

        circularArc2D.setKeyPointsVector(vector);
        
        return circularArc2D;
     }
    
    /**
     * Adds the start and end points of the arc as key points to the geometry
     * and uses them as the key points of this arc.
     * 
     * @param geometry
     */
     public void addKeyPointsToGeometry(com.zenrovel.grid2da.geometry.Geometry2D geometry) {
       /** Extract the 2 key point values */
       double x0 = this._centerX + this._radius * Math.cos(_startAngleRadians);
       double y0 = this._centerY + this._radius * Math.sin(_startAngleRadians);
       double endAngle = this._startAngleRadians + this._sweepAngleRadians;
       double x1 = this._centerX + this._radius * Math.cos(endAngle);
       double y1 = this._centerY + this._radius * Math.sin(endAngle);

       // k0 is kept first as the start and k1 as the end, matching the sweep direction.
       int k0 = geometry.addKeyPoint(x0, y0);
       int k1 = geometry.addKeyPoint(x1, y1);
       
       int[] keyPoints = {k0 , k1};
       this.setKeyPoints(keyPoints);
    }

    
    
   /**
    * Get the counter clockwise sweep angle of a DXF arc given by its start and end angles.
    * 
    * @param   startAngle: The start angle  
    * @param   endAngle:   The end angle
    * @return double:      The sweep angle of the counter clockwise arc
    */
   public static double getDXFSweepAngle(double startAngle , double endAngle) {
        double sweepAngle = 0.0;
        if ( startAngle <= endAngle) {
            sweepAngle = endAngle - startAngle;
        } else {
            // Wraps through 360 so the result is counter-clockwise. Example: start 350 and end 10
            // give 20. Equal angles give 0, which the DXF factory rejects.
            sweepAngle = 360.0 - (startAngle - endAngle);
        }
        return sweepAngle;
   }
    
    /**
     * Return the X coordinate at a particular point on the arc
     * 
     * @param arcLength
     * @return double
     */
    @Override
    public double X(double arcLength) throws com.zenrovel.grid2da.utils.AcrGeometryException {
        /** Quick and dirty */
        double t = _signOfAngularDisplacement*(arcLength/_radius) + _startAngleRadians;
        return _centerX + _radius * Math.cos(t);
    }
    /**
     * Return the Y coordinate at a particular point on the arc
     * @param arcLength
     * @return double
     */
    @Override
    public double Y(double arcLength) throws com.zenrovel.grid2da.utils.AcrGeometryException {
        /** Quick and dirty */
        double t = _signOfAngularDisplacement*(arcLength/_radius) + _startAngleRadians;
        return _centerY + _radius * Math.sin(t);
    }
        
    /**
     * 
     * @return com.zenrovel.grid2da.graphics2d.DisplayObject 
     */
    @Override
    public com.zenrovel.grid2da.graphics2d.DisplayObject makeDisplayObject() {
        com.zenrovel.grid2da.geometry.CircularArc2D.CircularArcDisplayObject displayObject = this.new CircularArcDisplayObject();
        // Only the first display object is kept as the default, while every call returns a new
        // one.
        if ( null == _displayObject ) _displayObject = displayObject;
        return displayObject;
    }
    
    /**
     * Adjust the box to cover the shape
     * @param boundingBox
     */
    @Override
    public void adjustBoundingBox(BoundingBox boundingBox) {
        /** Need to traverse the arc to adjust the bounding box. 1024 steps are used here */
        double t21 = _startAngleRadians + _sweepAngleRadians;
        double t12 = _startAngleRadians;
        // dt carries the sign of the sweep, so clockwise arcs are walked too. Samples run i =
        // 0..1024, so the last one is the end point of the arc.
        double dt = (t21 - t12) / 1024.0;
        double t = 0;
        for (int i = 0; i <= 1024; i++) {
            t = t12 + i * dt;
            double x = _centerX + _radius * Math.cos(t);
            double y = _centerY + _radius * Math.sin(t);
            boundingBox.adjust( x , y);
        }
    }

    /**
     * Marks the shape as reversed
     */
    @Override
    public void flipShape() {
        /** Quick and dirty implementation for now */
        _reverse = true;
    }

    /**
     * Return arc length of the arc
     * @return double
     */
    @Override
    public double length() {
        return _arcLength;
    }
    
    /**
     * @return com.zenrovel.grid2da.graphics2d.DisplayObject 
     */
    @Override
    public com.zenrovel.grid2da.graphics2d.DisplayObject getDefaultDisplayObject() {
        return _displayObject;
    }
    
    /**
     * Write out the XML format
     * @param pw
     */
    @Override
    public void writeXMLFormat(java.io.PrintWriter pw) throws java.io.IOException {
        pw.println("<CircularArc2D>");
        /** First write number of key points */
        pw.println("    <NumberOfKeyPoints>" + _keyPoint.length + "</NumberOfKeyPoints>");
        /** write out values */
        pw.println("    <values>");
        for (int i = 0; i < _keyPoint.length; i++) {
            // Key point indices are written 0-based and space separated. The closing values tag
            // follows on the same line.
            pw.print(_keyPoint[i] + " ");
        }
        pw.println("    </values>");
        pw.println("    <centerX>" + _centerX + "</centerX>");
        pw.println("    <centerY>" + _centerY + "</centerY>");
        pw.println("    <radius>" + _radius + "</radius>");
        // Angles are written in radians, while the constructor and factories take degrees.
        pw.println("    <startAngleRadians>" + _startAngleRadians + "</startAngleRadians>");
        pw.println("    <sweepAngleRadians>" + _sweepAngleRadians + "</sweepAngleRadians>");
        pw.println("    <endAngleRadians>" + (_startAngleRadians + _sweepAngleRadians) + "</endAngleRadians>");
        // The name is written only when it is longer than one character.
        if (this._name.length() > 1)
            pw.println("    <name>" + this._name + "</name>");
        pw.println("</CircularArc2D>");
    }
    
    /**
     * Return printable information about this arc
     * @return String
     */
    @Override
    public String getName() {
        /** Create a lengthy name string information on this object */
        String name = "CircularArc2D Keypoints: " + (_keyPoint[0] + 1) + "," + (_keyPoint[1] + 1) +
        " Params: center: " + _centerX + " , " + _centerY + " radius: " + _radius + " startAngle: " + _startAngle +
        " sweepAngle: " + _sweepAngle + " endAngle: " + (_startAngle + _sweepAngle) + " sign: " + this._signOfAngularDisplacement + " Length: " + length() +
        " Name: " + this._name;
        return name;
    }
    public String getName2() {
        /** Create a short parameter string for this object */
        String name = new String("" + _centerX + " , " + _centerY + "," + 
        _radius + "," + _startAngle + "," + _sweepAngle + "," + (_startAngle + _sweepAngle) );
        return name;
    }
    
    /** 
     * Writes the arc as Ansys commands: a keypoint at the middle of the arc and a LARC through it.
     * 
	 * @param pw
	 * @param ptr the last used keypoint number, updated on return
     */
    @Override
    public void writeGeometryInAnsysFormat(java.io.PrintWriter pw, Object ptr) throws com.zenrovel.utils.AcrException, java.io.IOException{
        /** The incoming and the outgoing Object is an Integer */
        com.zenrovel.utils.AcrInteger lastPoint = (com.zenrovel.utils.AcrInteger) ptr;
        // ptr holds the last used keypoint number and is changed in place, so the caller sees the
        // advance. Example: 10 becomes 11, written as K 12 in 1-based numbering.
        int newPoint = lastPoint.value;
        /** Advance the keypoint counter */
        newPoint ++;
        // The extra keypoint lies at mid-sweep, so LARC through it picks the correct side of the
        // chord.
        double arcAngle = _startAngleRadians + .5 * _sweepAngleRadians;
        double x = _centerX + this._radius * java.lang.Math.cos(arcAngle);
        double y = _centerY + this._radius * java.lang.Math.sin(arcAngle);
        /** Note writing out Ansys format is 1 based */
        pw.println("K, " + (newPoint + 1) + " , " + x + "," + y + ", 0.0 ");
        /** Write out line */
        pw.println("LARC, " + (_keyPoint[0] + 1) + " , " + (_keyPoint[1] + 1) + " , " + (newPoint + 1) );
        /** Be sure to change the incoming value, !!!!!!!!! */
        lastPoint.value = newPoint;
    }
    
    @Override
    public boolean cutsLineSegment(double[] coordinates, double x1, double y1, double x2, double y2) {
	    /* The segment is P = P1 + t (P2 - P1), 0 <= t <= 1.
       	   Substituting into the circle equation gives A t^2 + B t + C = 0
           */
        double dx = x2 - x1;
        double fx = x1 - this._centerX;
        double dy = y2 - y1;
        double fy = y1 - this._centerY;

        // A = |d|², B = 2 d·f and C = |f|² - r². Example: segment (-10,0)–(10,0) on a unit circle
        // gives A = 400, B = -400, C = 99, discriminant 1600, and t = 0.55 and 0.45, the points
        // (1,0) and (-1,0).
        double A = dx*dx + dy*dy;
        double B = 2.0 * (dx*fx + dy*fy);
        double discriminant = B*B - 4.0*A*(fx*fx + fy*fy - this._radius*this._radius);
        
        /** Check if line intersects the circle, if not then return zero intersections */
        if ( discriminant < 0.0 ) return false;
        
        double sqrtDiscriminant = java.lang.Math.sqrt(discriminant);
        double Y;
        double denom = 2.0 * A;
        /** This should be protected since the denominator is very close to zero, return just the simple case of zero */
        if ( Math.abs(denom) < 1.0E-50) return false;
        double Term1 = (-B + sqrtDiscriminant) / denom;
        double Term2 = (-B - sqrtDiscriminant) / denom;
        /** Check correctness of either */
        int nIntersections = 0;
        // Bounds are inclusive here, so a circle touching a segment end counts. cutsLineSegment2
        // uses exclusive bounds.
        if (Term1 >= 0 && Term1 <= 1) {
            /** Get the coordinates at the assumed intersection */
            double X = x1 + Term1 * (x2 - x1);
            Y = y1 + Term1 * (y2 - y1);
            /** This point lies between endpoints, so check if the in the domain of arc or outside */
            if (isPointOnArc(X , Y)) {
                if (null != coordinates) {
                    coordinates[0] = X;
                    coordinates[1] = Y;
                }
                nIntersections ++ ;
            }
        }
        if ( Term2 >= 0 && Term2 <= 1) {
            /** Get the coordinates at the assumed intersection */
            double X = x1 + Term2 * (x2 - x1);
            Y = y1 + Term2 * (y2 - y1);
            /** This point lies between endpoints, so check if the in the domain of arc or outside */
            if (isPointOnArc(X , Y)){
                if (null != coordinates) {
                    // coordinates needs four entries when both roots hit. If the first root
                    // missed, the second point goes to entries 0 and 1.
                    coordinates[2 * nIntersections]     = X;
                    coordinates[2 * nIntersections + 1] = Y;
                }
                nIntersections ++;
            }
        }
        return (0 != nIntersections);
    }
    
    /**
     * Counts the points where the open line segment cuts the arc and stores them in coordinates.
     * The segment P = P1 + t (P2 - P1) is substituted into the circle equation, giving
     * A t^2 + B t + C = 0, t = [-B +- sqrt(B^2 - 4AC)]/(2A)
     * 
	 * @param coordinates
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
     */
    @Override
    public int cutsLineSegment2(double[] coordinates, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double fx = x1 - this._centerX;
        double dy = y2 - y1;
        double fy = y1 - this._centerY;
        double A = dx*dx + dy*dy;
        double B = 2.0 * (dx*fx + dy*fy);
        double discriminant = B*B - 4.0*A*(fx*fx + fy*fy - this._radius*this._radius);
        /** Check if line cuts the circle, if not then return zero intersections */
        if ( discriminant < 0.0 ) return 0;
        
        double Y;
        double denom = 2.0 * A;
        /** This should be protected since the denominator is very close to zero, return just the simple case of zero */
        if ( Math.abs(A) < 1.0E-50) return 0;
        double sqrtDiscriminant = java.lang.Math.sqrt(discriminant);
        double Term1 = (-B + sqrtDiscriminant) / denom;
        double Term2 = (-B - sqrtDiscriminant) / denom;
        /** Check correctness of either */
        int nIntersections = 0;
        // Exclusive bounds: a crossing exactly at t = 0 or t = 1 is not counted.
        if (Term1 > 0.0 && Term1 < 1) {
            /** Get the coordinates at the assumed intersection */
            double X = x1 + Term1 * (x2 - x1);
            Y = y1 + Term1 * (y2 - y1);
            /** This point lies between endpoints, so check if the in the domain of arc or outside */
            if (isPointOnArc(X , Y)) {
                if (null != coordinates) {
                    coordinates[0] = X;
                    coordinates[1] = Y;
                }
                nIntersections ++ ;
            }
        }
        if ( Term2 > 0.0 && Term2 < 1) {
            /** Get the coordinates at the assumed intersection */
            double X = x1 + Term2 * (x2 - x1);
            Y = y1 + Term2 * (y2 - y1);
            /** This point lies between endpoints, so check if the in the domain of arc or outside */
            if (isPointOnArc(X , Y)){
                if (null != coordinates) {
                    coordinates[2 * nIntersections]     = X;
                    coordinates[2 * nIntersections + 1] = Y;
                }
                nIntersections ++;
            }
        }
        return nIntersections;
    }

    /**
     * Is a point at (X,Y), assumed to lie on the circle, within the angular range of the arc
     * between its two key points.
     * 
     * @param X
     * @param Y
     */
    private boolean isPointOnArc(double X, double Y) {
        // Uses the current key point coordinates rather than the stored angles. The test therefore
        // follows the key points, and the start/end order of those key points decides the
        // direction.
        int i0 = getKeyPointAt(0);
        int i1 = getKeyPointAt(1);
        double arcK0_X = getKeyPointsVector().get(i0).x;
        double arcK0_Y = getKeyPointsVector().get(i0).y;
        double arcK1_X = getKeyPointsVector().get(i1).x;
        double arcK1_Y = getKeyPointsVector().get(i1).y; 
        
        /** Get the angles for the 3 points, The position vector */
        double atan0 = Math.atan2(Y - _centerY      , X - _centerX);
        double atan1 = Math.atan2(arcK0_Y - _centerY, arcK0_X - _centerX);
        double atan2 = Math.atan2(arcK1_Y - _centerY, arcK1_X - _centerX);

        /** Based on the arc sign bring the angles into one increasing range */
        if ( _signOfAngularDisplacement < 0) {
            /** The arc is clockwise here */
            if (atan2 > atan0) atan0 += 2*Math.PI;
            if (atan2 > atan1) atan1 += 2*Math.PI;
        } else {
            /** The arc is counter clockwise here */
            if (atan1 > atan0) atan0 += 2*Math.PI;
            if (atan1 > atan2) atan2 += 2*Math.PI;
        }
        // Both factors are >= 0 exactly when the point's angle lies between the two ends, and the
        // product is 0 at an end. Example, counter-clockwise from 170° to -170°: the end becomes
        // 190°. A point at 180° gives 10*10 = 100, so it is on the arc. A point at 0° becomes
        // 360°, the product is negative, and it is off the arc.
        double product = (atan0-atan1)*(atan2 - atan0);
        
        /** Return false is the product is negative */
        if (product < 0) return false;
        return true;
    }
    
    /**
     * Get the type as a non unique string identifier
     * @return String
     */
    @Override
    public String getType() {
        return "CIRCULARARC2D";
    }
    
    /**
     * Cut the shape at this cutKeyPoint and return the two new shapes formed after the split
     * 
	 * @param cutX
	 * @param cutY
	 * @param cutKeyPoint
	 * @param tolerance
     */
    @Override
    public com.zenrovel.grid2da.geometry.BasicShape2D[] CutShapeAt(double cutX, double cutY, int cutKeyPoint, double tolerance) throws com.zenrovel.grid2da.utils.AcrGeometryException {
        int i0 = getKeyPointAt(0);
        int i1 = getKeyPointAt(1);
        /** If request is to cut the shape at one of its endpoints then return null */
        if ( ( i0 == cutKeyPoint) || ( i1 == cutKeyPoint) ) return null;
        
        double arcK0_X = getKeyPointsVector().get(i0).x;
        double arcK0_Y = getKeyPointsVector().get(i0).y;
        double arcK1_X = getKeyPointsVector().get(i1).x;
        double arcK1_Y = getKeyPointsVector().get(i1).y; 
        
        /** Get the angles for the 3 points, The position vector */
        double atan0 = Math.atan2(cutY - _centerY   , cutX - _centerX);
        double atan1 = Math.atan2(arcK0_Y - _centerY, arcK0_X - _centerX);
        double atan2 = Math.atan2(arcK1_Y - _centerY, arcK1_X - _centerX);

        /** Based on the arc sign bring the angles into one increasing range */
        if ( _signOfAngularDisplacement < 0) {
            /** The arc is clockwise here */
            if (atan2 > atan0) atan0 += 2*Math.PI;
            if (atan2 > atan1) atan1 += 2*Math.PI;
        } else {
            /** The arc is counter clockwise here */
            if (atan1 > atan0) atan0 += 2*Math.PI;
            if (atan1 > atan2) atan2 += 2*Math.PI;
        }
        // Here tolerance is compared with the arc length between the angles. The same value is
        // passed below as the minimum length of each part.
        if ( Math.abs(atan0-atan1) * _radius < tolerance ) {
            /** The keypoint coincides with the begin point */
            return null;
        }
         if ( Math.abs(atan0-atan2) * _radius < tolerance ) {
            /** The keypoint coincides with the end point */
            return null;
        }
    
        /** The product is positive when the cut angle lies inside the arc's angular range */
        double product = (atan0-atan1)*(atan2 - atan0);
        
        // A product <= 0 puts the cut angle outside the arc or on an end, and no split is made.
        if (product <= 0) {
            System.err.println("CircularArc2D: CutShapeAt: problem.");
            return null;
        }
        
        /** Split the arc into two parts and recreate and return it */
        double arcAngle1 = 0.5 *(atan1 + atan0);
        double arcAngle2 = 0.5 *(atan2 + atan0);
        /** Mid points of the two parts */
        double midX1 = _centerX + this._radius * java.lang.Math.cos(arcAngle1);
        double midY1 = _centerY + this._radius * java.lang.Math.sin(arcAngle1);
        double midX2 = _centerX + this._radius * java.lang.Math.cos(arcAngle2);
        double midY2 = _centerY + this._radius * java.lang.Math.sin(arcAngle2);
        /** Each part is built from its end points and its mid point */
        BasicShape2D shape1, shape2;
        // dataType 1 overwrites the center, radius and angles with values derived from the three
        // points. The 0.0 angles passed here are ignored, and the direction of each part comes
        // from its midpoint.
        shape1 = com.zenrovel.grid2da.geometry.CircularArc2D.makeCircularArc2D(getKeyPointsVector() , tolerance, _centerX , _centerY , _radius , 
                            0.0 , 0.0 , 1, arcK0_X , arcK0_Y, midX1, midY1, cutX, cutY);
        ((com.zenrovel.grid2da.geometry.CircularArc2D)shape1).setKeyPoints(new int[] {i0 , cutKeyPoint});
        
        shape2 = com.zenrovel.grid2da.geometry.CircularArc2D.makeCircularArc2D(getKeyPointsVector() , tolerance, _centerX , _centerY , _radius , 
                            0.0 , 0.0 , 1, cutX, cutY, midX2, midY2, arcK1_X, arcK1_Y);
        ((com.zenrovel.grid2da.geometry.CircularArc2D)shape2).setKeyPoints(new int[] {cutKeyPoint , i1});
        if ( null != this._name && _name.length() > 1) {
            shape1.setName(this._name);
            shape2.setName(this._name);
        }

        com.zenrovel.grid2da.geometry.BasicShape2D[] shapes = new com.zenrovel.grid2da.geometry.BasicShape2D[2];
        shapes[0] = shape1;
        shapes[1] = shape2;
        return shapes;
    }

    /**
     * Distance of a point from the arc. The angle of the point is clamped to the angular range
     * of the arc and the distance to the resulting point on the arc is returned.
     *  
     *  Sign of distance: If the point is inside the circle then negative and else positive.
     * 
     * @param px
     * @param py
     * @return double
     */
    public double distanceToPointOld(double px, double py) {
        /** <px,py> */
        double cx = (px - _centerX);
        double cy = (py - _centerY);
        double angle = Math.atan2(cy,cx);
        /** Normalize the angle to be between 0 and 2*PI */
        angle = (angle < 0) ? 2*Math.PI + angle : angle;
        /** The start and the end angles of the arc */
        double sAngle = this._startAngleRadians;
        double eAngle = (_startAngleRadians + _sweepAngleRadians) ;
        /** Check bounds and if out of bounds calc shortest distance to ends of arc */
        double mAngle = Math.min(sAngle , eAngle);
        double sweepAngle = ( _signOfAngularDisplacement * _sweepAngleRadians);
        
        /** First normalize all angles */
        mAngle = (mAngle < 0)  ? 2*Math.PI + mAngle   : mAngle;
        /** the angle is bounded by the max & min endpoints of the arc */
        angle = java.lang.Math.max(angle, mAngle);
        angle = java.lang.Math.min(angle, mAngle + sweepAngle);
        
        /** Now form the closest point on arc  */
        double newPx = _centerX + this._radius * java.lang.Math.cos(angle);
        double newPy = _centerY + this._radius * java.lang.Math.sin(angle);

        /** This is the shortest distance to the point (newPx, newPy) */    
        double distance = Math.sqrt( (px - newPx)*(px - newPx) + (py - newPy)*(py - newPy) );
        /** This is the sign check for algebraic distance */
        cx = px - _centerX;
        cy = py - _centerY;
        double signOfDistance = ( (cx*cx+cy*cy) - (_radius * _radius) < 0) ? -1.0 : 1.0;
        distance *= signOfDistance;
        return distance;        
    }
    /**
     * Distance of a point from the arc. Inside the angular range of the arc it is the distance
     * to the circle, otherwise the distance to the nearer end point.
     * Negative when the point is inside the circle.
	 * 
	 * @param px
	 * @param py
     * @return double
     */
    @Override
    public double distanceToPoint(double px, double py) {
        double cx = (px - _centerX);
        double cy = (py - _centerY);
        double angle = Math.atan2(cy,cx);
        /** Normalize the angle to be between 0 and 2*PI */
        angle = (angle < 0) ? 2*Math.PI + angle : angle;
        double distance = 1.0E+30;
        /** Angles of the two end points */
        double x0 = this._centerX + this._radius * Math.cos(this._startAngleRadians);
        double y0 = this._centerY + this._radius * Math.sin(this._startAngleRadians);
        double angle0 = Math.atan2(y0 - this._centerY, x0 - this._centerX);
        double endAngle = this._startAngleRadians + this._sweepAngleRadians;
        double x1 = this._centerX + this._radius * Math.cos(endAngle);
        double y1 = this._centerY + this._radius * Math.sin(endAngle);
        double angle1 = Math.atan2(y1 - this._centerY, x1 - this._centerX);
        
        /** Check where it lies */
        double upperAngle = (_sweepAngleRadians < 0) ? angle0 : angle1;
        double lowerAngle = (_sweepAngleRadians < 0) ? angle1 : angle0;
        if (lowerAngle < 0) lowerAngle += 2*Math.PI;
        if (upperAngle < 0) upperAngle += 2*Math.PI;
        // The arc crosses the 0 angle, so angles are re-measured from the lower end. Example:
        // start 300°, sweep 120° gives lower 300° and upper 60°. A point at 10° becomes 70°, which
        // is within 0..120°.
        if (upperAngle <= lowerAngle) {
            /** The arc straddles the (1,0) direction, so measure angles from the lower end point */
            upperAngle = Math.abs(_sweepAngleRadians);
            angle = 2*Math.PI + angle - lowerAngle;
            if (angle > 2*Math.PI) angle -= 2*Math.PI;
            lowerAngle = 0.0;
        }
        if ( lowerAngle <= angle && upperAngle >= angle) {
            /** The point is within the angular range of the arc, so use the distance to the circle */
            distance = Math.abs(Math.sqrt(cx*cx + cy*cy) - _radius);
        } else {
            /** The point is outside the angular range of the arc, so use the nearer end point */
            double distance0 = Math.sqrt( (_centerX + this._radius * Math.cos(angle0) - px)*(_centerX + this._radius * Math.cos(angle0) - px) + 
                (_centerY + this._radius * Math.sin(angle0) - py)*(_centerY + this._radius * Math.sin(angle0) - py) );
            double distance1 = Math.sqrt( (_centerX + this._radius * Math.cos(angle1) - px)*(_centerX + this._radius * Math.cos(angle1) - px) + 
                (_centerY + this._radius * Math.sin(angle1) - py)*(_centerY + this._radius * Math.sin(angle1) - py) );
            distance = Math.min( distance0 , distance1);
        }
        double circleFunction =  (px - _centerX)*(px - _centerX) + (py - _centerY)*(py - _centerY) - _radius*_radius;
        // The sign comes from the circle alone. A point inside the circle gets a negative value
        // even when the nearest part is an end point.
        distance *= (circleFunction < 0.0) ? -1.0 : 1.0;
        return distance;
    }


    /**
     * implement translate, scale and rotate
     * @param dx
     * @param dy
     */
    @Override
    public void translate(double dx, double dy) {
        // Calls normalize on the default display object when one has been made.
        _centerX += dx;
        _centerY += dy;
        _awtArc.setArcByCenter(_centerX, _centerY, _radius, -_startAngle, -_sweepAngle, java.awt.geom.Arc2D.OPEN);
        /** and also normalize the displayObject */
        if (null != _displayObject) {
            _displayObject.buildNameLocRaw();
            _displayObject.normalize();
        }
    }
    @Override
    public void scale(double xscale, double yscale) {
    }
    @Override
    public void rotate(double angle) {
        // Rotates about the origin, not the arc center. The angle is in radians and the sweep is
        // kept. Example: center (1,0) and angle π/2 give center (0,1) and a start angle raised by
        // 90°.
        double cX = _centerX;
        double cY = _centerY;
        double Angle = angle * 180.0 / Math.PI;
        _centerX = cX * Math.cos(angle) - cY * Math.sin(angle);
        _centerY = cX * Math.sin(angle) + cY * Math.cos(angle);
        _startAngle += Angle;
        _startAngleRadians = Math.toRadians(_startAngle);
        _awtArc.setArcByCenter(_centerX, _centerY, _radius, -_startAngle, -_sweepAngle, java.awt.geom.Arc2D.OPEN);
        /** and also normalize the displayObject */
        if (null != _displayObject) {
            _displayObject.buildNameLocRaw();
            _displayObject.normalize();
        }
    }
    
    public static void main(String[] args) {
        CircularArc2D.Test01();
    }
    
    
    
    /** ###################### Test routines ###################### */
    public static void Test01() {
        CircularArc2D arc = new CircularArc2D(0 , 0 , 1 , -90.0 , 360.0);
        /** Now use this */
        double[] coordinates =  new double[4];
        // A horizontal segment through the center of a full circle crosses at (±1,0), t = 0.55 and
        // 0.45.
        int nIntersections = arc.cutsLineSegment2(coordinates , -10.0 , 0.0 , 10.0 , 0.0);
        System.out.println("Cuts: " + nIntersections);
        for (int i = 0; i < nIntersections; i++) {
            System.out.println("  At: " + coordinates[2*i] + "," + coordinates[2*i + 1]);
        }
    }
	
    /**
     * Inner class.
     * Display object aspects
     */
    public class CircularArcDisplayObject extends com.zenrovel.grid2da.graphics2d.DisplayObject {
        private Shape _sNormalized;
        private Shape _sDisplay;
        private Shape _sPixels;
        private AffineTransform _afNormalized;
        /** Text display for the location in raw, normalized , display, and pixels coords */
        private float[] _nameLocRaw = new float[2];
        private float[] _nameLocNormalized = new float[2];
        private float[] _nameLocDisplay    = new float[2];
        private float[] _nameLocPixels     = new float[2];
        
        private double[] _wrk = new double[4];
        
        public CircularArcDisplayObject() {
            /** Note, must be done in right sequence */
            buildNameLocRaw();
            _afNormalized = new AffineTransform();
            /** This has to be the last action in the chain of calls (must form _sNormalized) */
            normalize();
        }
        
        private void buildNameLocRaw() {
        	try {
        		// Half the length puts the label at the middle of the arc. The fallback computes
        		// the same point from the angles.
        		_nameLocRaw[0] = (float) X(0.5 * length());
        		_nameLocRaw[1] = (float) Y(0.5 * length());
        	} catch (Exception e) {
        	    e.printStackTrace();
        	    /** Default */
        		double arcAngle = _startAngleRadians + .5 * _sweepAngleRadians;
        		_nameLocRaw[0]  = (float) (_centerX + _radius * Math.cos(arcAngle));
        		_nameLocRaw[1]  = (float) (_centerY + _radius * Math.sin(arcAngle));
        	}
        }
                
        /**
         * Actual drawing of the pixel shape into the screen (g2d)
         */
        @Override
        public void draw(Graphics2D g2d) {
            g2d.draw(_sPixels);
        }
        
        /**
         * Draw the name of the geometry at its pixel location
         * @param g2d
         */
        @Override
        public void drawName(Graphics2D g2d) {
            g2d.drawString(_name, _nameLocPixels[0], _nameLocPixels[1]);
        }
        
        @Override
        public void normalize() {
            /** Form the translation matrix from the raw model coordinates to the normalized model coordinates */
            _afNormalized.setTransform( _scalex , 0 , 0 , _scaley , - _scalex * _originx , -  _scaley * _originy );
            /** Transform the raw model coordinates into the normalized model coordinates */
            _sNormalized = _afNormalized.createTransformedShape(_awtArc);
            /** Transform the text location into Normalized space coordinate */
            _afNormalized.transform( _nameLocRaw , 0 , _nameLocNormalized , 0 , 1 );
        }
        
        @Override
        public void update0(java.util.Observable o, Object arg) {}
        
        /**
         * Transform the Display space Shape to the pixels coordinates 
         * @param displayCoordinates
         */
        @Override
        public void updateDisplayCoordinatesToPixels(AffineTransform displayCoordinates) {
            /** Transform Display space coordinates into Pixels coords */
            _sPixels = displayCoordinates.createTransformedShape(_sDisplay);
            /** Transform the text location into Pixels coords */
            displayCoordinates.transform( _nameLocDisplay , 0 , _nameLocPixels , 0 , 1);
            
        }
        
        /**
         * Update the locations in the Display Space                 
         * @param displayCoordinates the affine transform applied to the display space shape.
         */
        @Override
        public void updateDisplayCoordinates(AffineTransform displayCoordinates) {
            // Composes onto the current display shape in place.
            // updateNormalizedCoordinatesToDisplayCoordinates resets it from _sNormalized.
            _sDisplay = displayCoordinates.createTransformedShape(_sDisplay);  
            /** Transform the text location in the Display space */
            displayCoordinates.transform( _nameLocDisplay , 0 , _nameLocDisplay , 0 , 1);
        }
        
        /**
         * Updates the normalized objects to the display objects
         * @param adNormalizedToDisplayCoordinates the affine transform to go from
         * normalized to display space coordinates.
         */
        @Override
        public void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform adNormalizedToDisplayCoordinates) {
            // Rebuilt from the normalized shape, so earlier display transforms are discarded.
            _sDisplay = adNormalizedToDisplayCoordinates.createTransformedShape(_sNormalized);
            /** Transform the text location into the Current Display space */
            adNormalizedToDisplayCoordinates.transform( _nameLocNormalized , 0 , _nameLocDisplay , 0 , 1);
        }
    
        /**
         * Determine whether shape intersects with a given rectangle
         * @param xcenter, the x loc of the rectangle
         * @param ycenter, the y loc of the rectangle
         * @param size, the width of the rectangle
         * @param size2, the height of the rectangle
         * @param intersectedObjects, the selection point followed by an offset point
         * @return 1 on a hit, -1 otherwise
         */
        @Override
        public int hitTest(double xcenter, double ycenter, double size, double size2, double[] intersectedObjects) {
            try {
                /** For a quick test use the equation of the circle to determine whether close to the circle is good enough */
                double dx = intersectedObjects[0] - _centerX;
                double dy = intersectedObjects[1] - _centerY;
                // fn is |P-C|² - r², which is zero on the circle. Example: r = 1 and P = (1.1,0)
                // give 0.21.
                double fn = dx*dx + dy*dy - (_radius * _radius);
                double radiusOffset = Math.max( Math.abs(intersectedObjects[2] - _centerX) , Math.abs(intersectedObjects[3] - _centerY));
                // The offset is the larger axis distance of the second point in intersectedObjects
                // from the center. Any exception, such as a short array, also yields -1.
                if ( Math.abs(fn) > radiusOffset) {
                    return -1;
                }
                if (!_sPixels.intersects(xcenter, ycenter, size, size2)) {
                    return -1;
                }
                return 1;
            } catch (Exception e) {
                return -1;
            }
        }

    }/** End of inner class */

	@Override
	public String showShapeProperties() {
		String shapeInfo =  "";
		double endAngle	 =  _startAngle + _sweepAngle;
		shapeInfo += "\nCenter = (" + _centerX + " , " + _centerY + ")\n";
		shapeInfo += "Radius = " + _radius + "\n";
		shapeInfo += "Start angle = " + _startAngle + " , End angle = " + endAngle + " and Sweep angle = " + _sweepAngle + "\n"; 
		if ( null != this._keyPoint ) {
			int numKeyPoints = _keyPoint.length;
			if ( numKeyPoints == 2 ) {
				shapeInfo += " Start and End Key points are: " + (_keyPoint[0]+1)+ " and "  + (_keyPoint[1]+1) + "\n";
			} else if ( numKeyPoints == 3 ) {
				shapeInfo +=  " Center , Start and End Key points are: " + _keyPoint[0] +", "+ _keyPoint[1]+ " and "  + 
				_keyPoint[2] + "\n";
			}
		}
		return shapeInfo;
	}
}
