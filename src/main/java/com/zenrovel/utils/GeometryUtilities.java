package com.zenrovel.utils;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.Region;
import com.zenrovel.geom.Polygon2D;

import java.io.FileWriter;
import java.io.PrintWriter;

/**  GeometryUtilities
  *
  * Description:
  *
  *		Some miscellaneous utilities (static methods)
  *
  */

public class GeometryUtilities  {

  public static double TWOPI = 2.0*Math.PI; // 6.2832
  public static double HALFPI = Math.PI/2.0; // 1.5708

  /**
   * Only static methods are offered; the private constructor prevents instances.
   */
  private GeometryUtilities() {}

/**
 * Test if a point (D) is located inside the circle passing through
 *       the points A, B, and C.
 *       The sign of the result depends on the orientation of the triangle A, B, C.
 *
 * @param xA, yA       double, coordinates of point A
 * @param xB, yB       double, coordinates of point B
 * @param xC, yC       double, coordinates of point C
 * @param xD, yD       double, coordinates of point D
 * @return 1 or -1 depending on the side of the circle, 0 if D lies on the circle
 * @throws CollinearPointsException
 * 
 */
  public static int Test_Point_In_Circle(double xA, double yA, double xB, double yB, double xC, double yC, 
                                         double xD, double yD) throws CollinearPointsException {

    double D,e,rD;

    // Shift all coordinates so that D becomes the origin

    xA = xA - xD;
    yA = yA - yD;
    xB = xB - xD;
    yB = yB - yD;
    xC = xC - xD;
    yC = yC - yD;

    double d_A = xA*xA + yA*yA;
    double d_B = xB*xB + yB*yB;
    double d_C = xC*xC + yC*yC;

    D = (xA*(yB-yC) + xB*(yC-yA) + xC*(yA-yB));
	
    // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, so only a determinant at or
    // almost at zero is rejected. Nearly collinear points pass and describe a very large circle.
    if(Math.abs(D)<Float.MIN_VALUE) throw new CollinearPointsException("Test_Point_In_Circle: Determinant "+D+" Points may be collinear.");;

    e = d_A*(xB*yC-xC*yB) + d_B*(xC*yA-xA*yC) + d_C*(xA*yB-xB*yA);
    // e is the lifted in-circle determinant and D is twice the signed area of A, B, C. Both change
    // sign when the vertex order is reversed, so their quotient is positive for point D inside the
    // circle in either order. Example: A=(1,0), B=(0,1), C=(-1,0) with point D at the origin give
    // e=2, D=2, rD=1. Swapping B and C gives -2/-2, which is still 1.
    rD = e/D;

    if (rD < 0) return -1;
    if (rD > 0) return 1;
    return 0;
  }

 
  /**
   * Find the circle circumscribed to the triangle defined by the points xA, yA, xB, yB, xC, yC
   *
   * @param centre   double, output : coordinates of circle center and radius (array)
   * @param xA          double, x coordinate of first triangle corner
   * @param yA          double, y coordinate of first triangle corner
   * @param xB          double, x coordinate of second triangle corner
   * @param yB          double, y coordinate of second triangle corner
   * @param xC          double, x coordinate of third triangle corner
   * @param yC          double, y coordinate of third triangle corner
   *
   * @return double[] center x, center y and radius of the circle
   * @throws CollinearPointsException
   */
  public static double[] FindCircle (double[] centre, double xA, double yA, double xB, double yB, double xC, double yC) 
    throws CollinearPointsException  {
	
    double d_A = xA*xA + yA*yA;
    double d_B = xB*xB + yB*yB;
    double d_C = xC*xC + yC*yC;

    double D = xA*(yB-yC) + xB*(yC-yA) + xC*(yA-yB);
	
    // Same near-zero test as Test_Point_In_Circle. When it throws, centre has not been written.
    if(Math.abs(D)<Float.MIN_VALUE)
      throw new CollinearPointsException("FindCircle: Determinant zero. Points may be collinear.");

    double centre_1 = d_A*(xB*yC-xC*yB) + d_B*(xC*yA-xA*yC) + d_C*(xA*yB-xB*yA);
    double centre_2 = d_A*(yB-yC) + d_B*(yC-yA) + d_C*(yA-yB);
    double centre_3 = d_A*(xC-xB) + d_B*(xA-xC) + d_C*(xB-xA);

    // centre needs at least three entries; it is filled in and returned.
    centre[0] = 0.5*(centre_2) / D;
    centre[1] = 0.5*(centre_3) / D;
    centre[2] = 0.5/Math.abs(D) * Math.sqrt(4.0*centre_1*D + centre_2*centre_2 + centre_3*centre_3);
	
    return centre;
  }
	
  /**
   * Test if the point px, py is contained in the triangle defined by the points xo, yo, xe, ye, xn, yn
   *
   * @param xo          double, x coordinate of first triangle corner
   * @param yo          double, y coordinate of first triangle corner
   * @param xe          double, x coordinate of second triangle corner
   * @param ye          double, y coordinate of second triangle corner
   * @param xn          double, x coordinate of third triangle corner
   * @param yn          double, y coordinate of third triangle corner
   * @param px          double, x coordinate of point to test
   * @param py          double, y coordinate of point to test
   * @param EPSILON     double, threshold value
   *
   * @return            -2 if P(px,py) lies on the edge Po-Pe
   *                    -3 if P(px,py) lies on the edge Pe-Pn
   *                    -1 if P(px,py) lies on the edge Pn-Po
   *                     1 if P is inside the triangle
   *                     0 if P is outside the triangle
   * @throws DuplicatePointException
   */
  public static int Test_Point_In_Triangle(double xo, double yo, double xe, double ye, double xn, double yn, 
                                           double px, double py, double EPSILON) throws DuplicatePointException {
    double s_eo, s_en, s_no, s_ep, s_np ,s_op;
    double to_x, to_y, te_x, te_y, tn_x, tn_y; // Nodes translated relative to (px,py)

    to_x = xo-px; to_y = yo-py;
    te_x = xe-px; te_y = ye-py;
    tn_x = xn-px; tn_y = yn-py;

    // Each s_ term is twice the signed area of P with one edge. All three are non-negative only
    // when P is inside or on a counterclockwise triangle o, e, n. For a clockwise triangle they
    // turn negative, so interior points then return 0.
    s_eo = to_x*te_y-to_y*te_x;
    s_en = te_x*tn_y-te_y*tn_x;
    s_no = tn_x*to_y-tn_y*to_x;

    s_ep = ((s_eo<0)?-s_eo:s_eo);
    s_np = ((s_en<0)?-s_en:s_en);
    s_op = ((s_no<0)?-s_no:s_no);

    // Two vanishing areas put P on the vertex they share. This check comes before the edge cases,
    // where a vertex would give zero dot products. EPSILON is compared with cross products, so it
    // is an area tolerance that grows with the square of the coordinates.
    if (s_ep + s_np < EPSILON || s_ep + s_op < EPSILON || s_np + s_op < EPSILON)
      throw new DuplicatePointException("Duplicate Node: ",-1);

    // A near-zero area puts P on the line through the edge, and a negative dot product of the
    // vectors to both ends puts it between them. A point on the line but beyond an end falls
    // through to the sign test.
    if (s_ep < EPSILON && to_x*te_x + to_y*te_y < 0) return -2;
    if (s_np < EPSILON && te_x*tn_x + te_y*tn_y < 0) return -3;
    if (s_op < EPSILON && tn_x*to_x + tn_y*to_y < 0) return -1;

    return ((s_eo<0 || s_en<0 || s_no<0) ? 0 : 1);
  }

  /**
   * Test if the point divx, divy is contained IN the triangle P1,P2,P3
   * Test against area of Pdiv  +  Pdiv,P1,P2 ;  Pdiv,P1,P3 ; Pdiv,P2,P3
   *
   * @param ax - x-coordinate of vertex P1
   * @param ay - y-coordinate of vertex P1
   * @param bx - x-coordinate of vertex P2
   * @param by - y-coordinate of vertex P2
   * @param cx - x-coordinate of vertex P3
   * @param cy - y-coordinate of vertex P3
   * @param divx - x-coordinate of vertex Pdiv
   * @param divy - y-coordinate of vertex Pdiv
   *
   * @return -2 if Pdiv lies on the edge P1-P2
   *         -3 if Pdiv lies on the edge P2-P3
   *         -1 if Pdiv lies on the edge P3-P1
   *          1 if Pdiv is inside the triangle
   *          0 if Pdiv is outside the triangle
   *        -10 if Pdiv coincides with a vertex
   */

  public static int Test_Point_In_Triangle2(double ax,double ay,double bx,double by,double cx, double cy, 
                                            double divx, double divy, double EPSILON) {

    double pax, pay, pbx, pby, pcx, pcy;
    double eabpoint, ebcpoint, ecapoint;
    
    pax = ax - divx;
    pay = ay - divy;

    pbx = bx - divx;
    pby = by - divy;

    pcx = cx - divx;
    pcy = cy - divy;

    // Cross products of the vertex vectors
    eabpoint = pax*pby - pay*pbx;
    ebcpoint = pbx*pcy - pcx*pby;
    ecapoint = pcx*pay - pax*pcy;

    double S_eo, S_en, S_no;
    
    S_eo = Math.abs(eabpoint);
    S_en = Math.abs(ebcpoint);
    S_no = Math.abs(ecapoint);

    // Same vertex test as Test_Point_In_Triangle, reported as -10 instead of an exception.
    if (S_eo + S_en < EPSILON) 
      return -10;
    if (S_eo + S_no < EPSILON) 
      return -10;
    if (S_en + S_no < EPSILON) 
      return -10;
    
    if (S_eo < EPSILON) 
      if ((pax*pbx + pay*pby) < 0) return -2;
    if (S_en < EPSILON) 
      if ( (pbx*pcx + pby*pcy) < 0) return -3;
    if (S_no < EPSILON) 
      if ( (pcx*pax + pcy*pay) < 0) return -1;
    
    // 1 is returned only for a counterclockwise a, b, c, as in Test_Point_In_Triangle.
    if (eabpoint < 0 || ebcpoint < 0 || ecapoint < 0) return 0;

    return 1;
  }
		   
  /**
   * Compute the area of the triangle P1,P2,P3 
   *
   * @param ax - x-coordinate of vertex P1
   * @param ay - y-coordinate of vertex P1
   * @param bx - x-coordinate of vertex P2
   * @param by - y-coordinate of vertex P2
   * @param cx - x-coordinate of vertex P3
   * @param cy - y-coordinate of vertex P3
   * 
   * @return the area of the triangle
   */
  public static double getTriangleArea(double ax, double ay, double bx, double by, double cx, double cy) {
    // The area is signed: positive for counterclockwise P1, P2, P3. Example: (0,0), (1,0), (0,1)
    // give 0.5; listed clockwise they give -0.5.
    return 0.5 * ((bx - ax)*(cy - ay) - (cx - ax)*(by - ay));
  }

  /**
   * Computes if the three points are collinear
   *
   * @param ax - x-coordinate of vertex P1
   * @param ay - y-coordinate of vertex P1
   * @param bx - x-coordinate of vertex P2
   * @param by - y-coordinate of vertex P2
   * @param cx - x-coordinate of vertex P3
   * @param cy - y-coordinate of vertex P3
   * 
   * @return true if the three points are collinear, false otherwise
   */
  public static boolean isCollinear3Points(double ax, double ay, double bx, double by, double cx, double cy, double EPSILON) {
    // twice the signed area of the triangle
    double area = (bx - ax)*(cy - ay) - (by - ay)*(cx - ax);
    // EPSILON bounds twice the area, not a distance, so a fixed value allows a larger offset from
    // the line for a shorter base.
    if (Math.abs(area) < EPSILON) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Computes if a point is in between two points
   *
   * @param ax - x-coordinate of first point
   * @param ay - y-coordinate of first point
   * @param bx - x-coordinate of second point
   * @param by - y-coordinate of second point
   * @param cx - x-coordinate of point to test
   * @param cy - y-coordinate of point to test
   * 
   * @return true if the point is in between the two points, false otherwise
   * 
   */
  public static boolean isPointInBetween(double ax, double ay, double bx, double by, double cx, double cy, double EPSILON) {
    if(!isCollinear3Points(ax, ay, bx, by, cx, cy, EPSILON)) {
      return false;
    }
    // The x range is used unless the segment is nearly vertical; then x cannot separate the
    // points, so y is used. Bounds are inclusive with no EPSILON slack, so the end points count as
    // in between.
    if(Math.abs(bx - ax) > EPSILON) { // dx != 0
      if( (ax <= cx && cx <= bx) ||
	  (bx <= cx && cx <= ax) ) {
	return true;
      }	else {
	return false;
      }
    } else {
      if( (ay <= cy && cy <= by) ||
	  (by <= cy && cy <= ay) ) {
	return true;
      }	else {
	return false;
      }
    }
  }


  /**
   * Intersection point of a segment and a ray. Also returns the
   * reason for the result:
   * return code    intersection point
   *       1          yes  = INSIDE 
   *       0          no   = OUTSIDE
   *      -1          parallel lines or intersects at the start point of segment
   *      -2          intersects at last point of segment 
   *      -3          intersects at the start point of the ray
   * @param  pi             double array with the coordinates of the intersection point
   * @param  x_sp, y_sp     double, start point coordinates of segment
   * @param  x_ep, y_ep     double, end point coordinates of segment
   * @param  x_sr, y_sr     double, coordinates of start point of ray
   * @param  dx_r, dy_r     double, direction of ray     
   *
   * @return                -3 intersection point is the start point of the ray
   *                        -2 intersection point is the end point of the segment
   *                        -1 if lines are parallel or intersection is the start point of the segment 
   *                        0 if no intersection is found
   *                        1 if intersection is found
   */
  public static int SegmentRayIntersection(double[] pi, double x_sp, double y_sp, double x_ep, double y_ep, double x_sr, double y_sr, double dx_r, double dy_r, double EPSILON) {
   
    double denom;
    double alpha, beta;

    denom = ((y_ep - y_sp)*dx_r - dy_r*(x_ep - x_sp));

    // denom is the cross product of the unnormalised segment and ray directions, so the parallel
    // tolerance scales with both lengths.
    if(Math.abs(denom) < EPSILON) {
      return -1;	// not unique cos is parallel;
    }
	
    // These solve sp + beta*(ep - sp) = sr + alpha*(dx_r, dy_r). beta runs from 0 at the segment
    // start to 1 at its end, and alpha is in units of the direction vector. Example: segment
    // (0,0)-(2,0) with a ray from (1,-1) along (0,1) gives denom -2, alpha 1, beta 0.5 and the
    // point (1,0).
    alpha = ((x_ep - x_sp)*(y_sr - y_sp) + (x_sp - x_sr)*(y_ep - y_sp))/denom;
    beta = ((y_sr - y_sp)*dx_r - dy_r*(x_sr - x_sp))/denom;

    // pi is written only when 1 is returned; every other code leaves it as it was.
    if(alpha > EPSILON && beta > EPSILON && beta < 1 - EPSILON) {
      pi[0] = x_sp + beta*(x_ep-x_sp);
      pi[1] = y_sp + beta*(y_ep-y_sp);
      return 1; // intersection point found strictly inside the segment
    } else if (beta >= 0 && beta <= EPSILON) {
      return -1; // intersection point is the start point of the segment
    } else if (beta >= 1 - EPSILON && beta <= 1) {
      return -2; // intersection point is the end point of the segment
    } else if (alpha >= 0 && alpha <= EPSILON) {
      return -3; // intersection point is the start point of the ray
    } else {
      return 0; // no intersection at all
    }
  } 

  /**
   * Intersection point of a segment and a ray.
   *
   * @param pi              double[], pi[0] contains x, pi[1] contains y, intersected point is saved here
   * @param x_sp, y_sp     double, start point coordinates of segment
   * @param x_ep, y_ep     double, end point coordinates of segment
   * @param x_sr, y_sr     double, coordinates of start point of ray
   * @param dx_r, dy_r     double, direction of ray
   * @return                1 if the intersection point is found
   *                        0 if no intersection is found
   *                       -1 if the lines are parallel
   */
  public static int SegmentRayIntersection2 (double[] pi, double x_sp, double y_sp, double x_ep, double y_ep, double x_sr, double y_sr, double dx_r, double dy_r, double EPSILON) {
   
		double denom;
		double alpha, beta;

		denom = ((y_ep - y_sp)*dx_r - dy_r*(x_ep - x_sp));

                if(Math.abs(denom) < EPSILON) {
                    return -1;	// not unique cos is parallel;
                }
		
		alpha = ((x_ep - x_sp)*(y_sr - y_sp) + (x_sp - x_sr)*(y_ep - y_sp))/denom;
		beta = ((y_sr - y_sp)*dx_r - dy_r*(x_sr - x_sp))/denom;
		
		// Bounds are inclusive, so hits at either segment end or at the ray start return 1. pi is
		// written only then.
		if(alpha >= 0 && beta >= 0 && beta <= 1) {
			pi[0] = x_sp + beta*(x_ep-x_sp);
                        pi[1] = y_sp + beta*(y_ep-y_sp);

			return 1; // intersection point found on the segment
		}
		else {
			return 0; // no intersection at all
                }
	} 

  /**
   * Intersection point of two segments. Also returns the
   * reason for the result:
   *
   * return code    intersection point
   *       1          yes = INSIDE
   *       0          no  = OUTSIDE
   *      -1          parallel lines
   * @param  pi               double array with the coordinates of the intersection point
   * @param  x_sp, y_sp     double, start point coordinates of segment line 1
   * @param  x_ep, y_ep     double, end point coordinates of segment line 1
   * @param  x_sr, y_sr     double, start point coordinates of segment line 2     
   * @param  x_er, y_er     double, end point coordinates of segment line 2
   *
   * @return                -1 if the segments are parallel
   *                        0 if no intersection is found
   *                        1 if intersection is found
   */
  public static int SegmentSegmentIntersection (double[] pi, double x_sp, double y_sp, double x_ep, double y_ep, double x_sr, double y_sr, double x_er, double y_er, double EPSILON) {
   
    double denom;
    double alpha, beta;

    denom = ((x_er - x_sr)*(y_ep - y_sp) - (y_er - y_sr)*(x_ep - x_sp));

    if(Math.abs(denom) < EPSILON) {
      return -1;	// not unique cos is parallel;
    }
	
    // alpha is the parameter along the second segment (sr to er) and beta the one along the first.
    // This is the same solution as SegmentRayIntersection, with the second segment serving as the
    // ray direction.
    alpha = ((x_ep - x_sp)*(y_sr - y_sp) + (x_sp - x_sr)*(y_ep - y_sp))/denom;
    beta = ((y_sr - y_sp)*(x_er - x_sr) - (y_er - y_sr)*(x_sr - x_sp))/denom;
		
    // Bounds are strict, so segments touching at an end, T-junctions and shared vertices return 0.
    // Collinear overlaps have already returned -1.
    if(alpha > EPSILON && alpha < 1 - EPSILON && beta > EPSILON && beta < 1 - EPSILON) {
      // intersection point found inside both segments, not on borders 
      pi[0] = x_sr + alpha*(x_er-x_sr);
      pi[1] = y_sr + alpha*(y_er-y_sr);
      return 1; 
    } else {
      return 0; // no intersection at all
    }
  } 


  /**
   * Intersection point of two segments.
   *
   * @param pi              double[], pi[0] contains x, pi[1] contains y, intersected point is saved here
   * @param x_sp, y_sp     double, start point coordinates of segment line 1
   * @param x_ep, y_ep     double, end point coordinates of segment line 1
   * @param x_sr, y_sr     double, start point coordinates of segment line 2     
   * @param x_er, y_er     double, end point coordinates of segment line 2
   *
   * @return                1 if the intersection point is found
   *                        0 if no intersection is found
   *                       -1 if the segments are parallel
   */
  public static int SegmentSegmentIntersection2 (double[] pi, double x_sp, double y_sp, double x_ep, double y_ep, double x_sr, double y_sr, double x_er, double y_er, double EPSILON) {
   
    double denom;
    double alpha, beta;

    denom = ((x_er - x_sr)*(y_ep - y_sp) - (y_er - y_sr)*(x_ep - x_sp));

    if(Math.abs(denom) < EPSILON) {
      return -1;	// not unique cos is parallel;
    }
		
    alpha = ((x_ep - x_sp)*(y_sr - y_sp) + (x_sp - x_sr)*(y_ep - y_sp))/denom;
    beta = ((y_sr - y_sp)*(x_er - x_sr) - (y_er - y_sr)*(x_sr - x_sp))/denom;

    // Bounds are inclusive, so shared end points and T-junctions count as intersections.
    if(alpha>=0 && alpha<=1 && beta>=0 && beta<=1) {
      // intersection point found on both segments, borders included
      pi[0] = x_sr + alpha*(x_er-x_sr);
      pi[1] = y_sr + alpha*(y_er-y_sr);
      return 1; 
    } else {
      return 0; // no intersection at all
    }

  } 

  /**
   * Check if two segments are parallel
   *
   * @param  x0, y0     double, start point coordinates of segment line 1
   * @param  x1, y1     double, end point coordinates of segment line 1
   * @param  x2, y2     double, start point coordinates of segment line 2
   * @param  x3, y3     double, end point coordinates of segment line 2
   * 
   * @return true if the two segments are parallel
   *         false otherwise
   */
  public static boolean AreSegmentsParallel(double x0, double y0, double x1, double y1,
                                            double x2, double y2, double x3, double y3, double EPSILON) {
    // This is the cross product of the two directions. Opposite directions and a zero-length
    // segment also give true, and the tolerance scales with both lengths.
    double det = (x1-x0)*(y3-y2)+(x2-x3)*(y1-y0);
    if (Math.abs(det)<EPSILON) {
      return true;
    } else{ 
      return false;
    }
  } 

  /**
   * Writes the unit bisector of the angle at (x0,y0), between the rays to (x1,y1) and (x2,y2),
   * into binley[0] and binley[1]. Example: (0,0), (1,0), (0,1) give (0.7071, 0.7071). If a point
   * equals (x0,y0), a length is zero and the result is not finite. Nearly opposite rays make the
   * averaged length close to zero.
   */
  public static void BisectAngle(double[] binley, double x0, double y0, double x1, double y1, double x2, double y2) {
		double dx0, dy0, dx1, dy1, dst0, dst1;
		
		dx0 = x1-x0;
		dy0 = y1-y0;
		dst0 = Math.sqrt(dx0*dx0+dy0*dy0);
		dx0 /= dst0;
		dy0 /= dst0;

		dx1 = x2-x0;
		dy1 = y2-y0;
		dst1 = Math.sqrt(dx1*dx1+dy1*dy1);
		dx1 /= dst1;
		dy1 /= dst1;

		dx0 = (dx0+dx1)/2;
		dy0 = (dy0+dy1)/2;	
		dst0 = Math.sqrt(dx0*dx0+dy0*dy0);
	
		dx0 /= dst0;
		dy0 /= dst0;

		binley[0] = dx0;
		binley[1] = dy0;
	}
       
	/**
	 * True only for a strictly acute angle at P; a right angle or a point equal to P gives false.
	 */
	public static boolean AngleOfTriangleLessThan90Degrees(double Px, double Py, double Ax, double Ay, double Bx, double By) {
		if((Ax-Px)*(Bx-Px)+(Ay-Py)*(By-Py) > 0) return true;
		else return false;
	}

	/**
	 * Fisher–Yates shuffle done in place; the same array is returned. i_k is drawn from 0 to i_n
	 * inclusive, which makes every permutation equally likely. Arrays of length 0 or 1 are
	 * returned unchanged.
	 */
	public static int[] shuffle(int[] in_array) {
		int i_n, i_k, i_h;
			
		i_n = in_array.length-1;

		while(i_n>0) {
	       	     	i_k = (int) (Math.random()*(i_n+1));
            		i_h = in_array[i_n];
			in_array[i_n] = in_array[i_k];
			in_array[i_k] = i_h;
			i_n--;
		}

		return in_array;
	}

	/*
	  Function --- pointInPolygon
	  Purpose	 --- test the position of a point relative to a polygon
	  Arguments ---
	  1. double, x coordinate of the point
	  2. double, y coordinate of the point
	  3. Polygon2D, a polygon
	  
	  Return ---
	  1 - inside
	  0 - on a vertex of the polygon
	  -1 - crossing counts disagree (point on an edge)
	  -2 - outside
	*/
	public static int pointInPolygon(double pt_x, double pt_y, Polygon2D polygon, double EPSILON) {
		int numberOfUpCrossings = 0;
		int numberOfDownCrossings = 0;

		int numberOfVertices = polygon.getNumberOfVertices();
		
		// j wraps to 0, so the closing edge is implicit. A repeated first vertex at the end only
		// adds a zero-length edge, which never crosses. An empty polygon skips the loop and
		// returns -2.
		for(int i = 0; i < numberOfVertices; i++) {
			int j = (i + 1) % numberOfVertices;

			double relx1 = polygon.getX(i) - pt_x;
			double rely1 = polygon.getY(i) - pt_y;
			double relx2 = polygon.getX(j) - pt_x;
			double rely2 = polygon.getY(j) - pt_y;

			// A vertex hit returns 0 at once, before any crossing is counted. Here EPSILON is a
			// per-axis distance, unlike the area tolerances of the triangle tests.
			if(Math.abs(relx1) < EPSILON && Math.abs(rely1) < EPSILON) {
				return 0; //point on the vertex
			}
			
			if(Math.abs(relx2) < EPSILON && Math.abs(rely2) < EPSILON) {
				return 0; //point on the vertex
			}
			
			// Two half-open crossing counts are kept. "up" edges straddle y = pt_y under the > 0
			// rule and are counted right of the point. "down" edges use the < 0 rule and are
			// counted left of it. For a point strictly inside or outside, both parities agree;
			// they differ only when the point lies on an edge.
			boolean up = (rely1 > 0) != (rely2 > 0);
			boolean down = (rely1 < 0) != (rely2 < 0);

			if(up || down) {
				// up or down implies rely1 and rely2 differ, so the denominator is never zero. The
				// value is the x offset where the edge meets y = pt_y. Example: the relative edge
				// (1,-1) to (1,1) gives (1*1 - 1*(-1))/2 = 1.
				double intersectionX = (relx1 * rely2 - relx2 * rely1) / (rely2 - rely1);

				if(up == true && intersectionX > 0) {
					numberOfUpCrossings++;
				}
				if(down == true && intersectionX < 0) {
					numberOfDownCrossings++;
				}
			}
		}

		if(numberOfUpCrossings % 2 != numberOfDownCrossings % 2) {
			return -1;
		} else {
			if(numberOfUpCrossings % 2 == 1) {
				return 1;
			} else {
				return -2;
			}
		}
	}

	public static int pointInPolygon(double pt_x, double pt_y, double[] Xnode, double[] Ynode, double EPSILON) {
		int numberOfUpCrossings = 0;
		int numberOfDownCrossings = 0;
		int numberOfVertices = Xnode.length;
		
		for(int i = 0; i < numberOfVertices; i++) {
			int j = (i + 1) % numberOfVertices;

			double relx1 = Xnode[i] - pt_x;
			double rely1 = Ynode[i] - pt_y;
			double relx2 = Xnode[j] - pt_x;
			double rely2 = Ynode[j] - pt_y;

			if(Math.abs(relx1) < EPSILON && Math.abs(rely1) < EPSILON) {
				return 0;//point on vertices
			}
			
			if(Math.abs(relx2) < EPSILON && Math.abs(rely2) < EPSILON) {
				return 0; //point on vertices
			}
			
			boolean up = (rely1 > 0) != (rely2 > 0);
			boolean down = (rely1 < 0) != (rely2 < 0);

			if(up || down) {
				double intersectionX = (relx1 * rely2 - relx2 * rely1) / (rely2 - rely1);

				if(up == true && intersectionX > 0) {
					numberOfUpCrossings++;
				}
				if(down == true && intersectionX < 0) {
					numberOfDownCrossings++;
				}
			}
		}

		if(numberOfUpCrossings % 2 != numberOfDownCrossings % 2) {
			return -1;
		} else {
			if(numberOfUpCrossings % 2 == 1) {
				return 1;
			} else {
				return -2;
			}
		}
	}
	
	public static int pointInPolygon(double pt_x, double pt_y, doubleVector Xnode, doubleVector Ynode, double EPSILON) {
		int numberOfUpCrossings = 0;
		int numberOfDownCrossings = 0;
		int numberOfVertices = Xnode.size();
		
		for( int i = 0; i < numberOfVertices; i++ ) {
			int j = (i + 1) % numberOfVertices;
			double relx1 = Xnode.get(i) - pt_x;
			double rely1 = Ynode.get(i) - pt_y;
			
			double relx2 = Xnode.get(j) - pt_x;
			double rely2 = Ynode.get(j) - pt_y;

			if(Math.abs(relx1) < EPSILON && Math.abs(rely1) < EPSILON) {
				return 0;//point on vertices
			}
			
			if(Math.abs(relx2) < EPSILON && Math.abs(rely2) < EPSILON) {
				return 0; //point on vertices
			}
			
			boolean up = (rely1 > 0) != (rely2 > 0);
			boolean down = (rely1 < 0) != (rely2 < 0);

			if(up || down) {
				double intersectionX = (relx1 * rely2 - relx2 * rely1) / (rely2 - rely1);

				if(up == true && intersectionX > 0) {
					numberOfUpCrossings++;
				}

				if(down == true && intersectionX < 0) {
					numberOfDownCrossings++;
				}
			}
		}

		if(numberOfUpCrossings % 2 != numberOfDownCrossings % 2) {
			return -1;
		} else {
			if(numberOfUpCrossings % 2 == 1) {
				return 1;
			} else {
				return -2;
			}
		}
	}

  /**
   * A's column count must not exceed B's row count; rows of B past it are ignored. An empty A
   * throws because A[0] is read. A new array is returned.
   */
  public static double[][] multiplyMatrices(double[][] A, double[][] B) {
    int lines_A = A.length;
    int columns_A = A[0].length;
    int columns_B = B[0].length;

    double[][] result = new double[lines_A][columns_B];

    for(int i = 0; i < lines_A; i++) {
      for(int j = 0; j < columns_B; j++) {
	result[i][j] = 0.0;
      }
    }
    
    for(int i = 0; i < lines_A; i++) {
      for(int j = 0; j < columns_B; j++) {
	for(int k = 0; k < columns_A; k++) {
		result[i][j] += A[i][k]*B[k][j];
	} 
      }
    }

   
    return result;
  }


  /**
   * Only indices 0 to 2 are read, and the result is a new array.
   */
  public static double[] computeCrossProduct(double vec_a[], double vec_b[]) {
    double[] vec_c = new double[3];
    vec_c[0] = vec_a[1]*vec_b[2]-vec_b[1]*vec_a[2];
    vec_c[1] = -(vec_a[0]*vec_b[2]-vec_b[0]*vec_a[2]);
    vec_c[2] = vec_a[0]*vec_b[1]-vec_b[0]*vec_a[1];
	
    return vec_c;
  }

  /**
   * result is filled while the inputs are still being read, so it must not be the same array as
   * vec_a or vec_b. Only indices 0 to 2 are used.
   */
  public static double[] computeCrossProduct(double vec_a[], double vec_b[], double[] result) {
    result[0] = vec_a[1]*vec_b[2]-vec_b[1]*vec_a[2];
    result[1] = -(vec_a[0]*vec_b[2]-vec_b[0]*vec_a[2]);
    result[2] = vec_a[0]*vec_b[1]-vec_b[0]*vec_a[1];
	
    return result;
  }

  /**
   * The length comes from vec_a, so vec_b must be at least as long.
   */
  public static double computeDotProduct(double vec_a[], double vec_b[]) {
    double result = 0.0;
    for(int i=0;i<vec_a.length; i++)
      result +=vec_a[i]*vec_b[i];

    return result;
  }

  public static double lengthOfVector(double[] vec) {
    double result = 0.0;
    for(int i = 0; i < vec.length; i++) {
      result+= vec[i]*vec[i];
    }
    return Math.sqrt(result);
  } 

  /**
   * This is LU decomposition without pivoting, with a unit diagonal in L, followed by forward and
   * back substitution. The solution overwrites b and S is not changed. S must be at least b.length
   * by b.length.
   */
  public static void doLUDecompositionAndSolveLinearEquation(double[][] S, double[] b, double EPSILON) {
    double weight_i;
    double[] _x = new double[b.length];
    double[] p = new double[b.length];
    double[][] result_L = new double[b.length][b.length];
    double[][] result_U = new double[b.length][b.length];
    
    for(int i = 0; i < b.length ;i++) {
      for(int j = 0; j < b.length; j++) {
	result_L[i][j] = 0.0;
	result_U[i][j] = 0.0;
      }
    }

    for(int i = 0; i < b.length; i++) {
      result_L[i][i] = 1.0;
    }

    for(int i = 0; i < b.length; i++) {
      for(int j = 0; j < i+1; j++) {
        //get result_U_ji
	weight_i = 0.0;
	for(int k = 0; k < j; k++) {
	  weight_i = weight_i + result_L[j][k]*result_U[k][i];
	}
	result_U[j][i] = S[j][i] - weight_i;
      }
	
      for(int j =  i+1; j < b.length; j++) {
        //get result_L_ji
	weight_i = 0.0;
	if(j != 0) {
          for(int k = 0; k < i; k++) {
	    weight_i = weight_i+ result_L[j][k]*result_U[k][i];
	  }
	}
	// A zero pivot is replaced by EPSILON so the division can go on, giving very large L entries
	// instead of an exception. This runs only while rows remain below i, so the last pivot is
	// never replaced. A zero there makes the back substitution produce Infinity or NaN.
	if(result_U[i][i] == 0) {
	  result_U[i][i] = EPSILON;
	}
	result_L[j][i] = (S[j][i]-weight_i)/result_U[i][i];
      }
    }

    multiplyMatrices(result_L, result_U);
    
    //LUx=b, and the Ly=b

    p[0] = b[0]/result_L[0][0];
    for(int i = 1; i < b.length; i++) {
      weight_i = 0;
      for(int j = 0; j < i; j++) {
	weight_i = weight_i+result_L[i][j]*p[j];
      }
      p[i] = (b[i]-weight_i)/result_L[i][i];
    }
    
    // Ux=p

    _x[b.length-1]=p[b.length-1]/result_U[b.length-1][b.length-1];
    for(int i = b.length-2; i >=0; i--) {
      weight_i = 0.0;
      for(int j=i+1; j < b.length; j++) {
	weight_i = weight_i+ result_U[i][j]*_x[j];
      }
      _x[i] = (p[i] - weight_i)/result_U[i][i];
    }
    
    double weight = 0;
    for(int i = 0; i < b.length; i++) {
      weight = weight + S[b.length-1][i]*_x[i];
    }
    
    for(int i = 0; i < b.length; i++) {
      b[i] = _x[i];
    }
  }
  

	/**
	 * Writes the data set to Path + separator + file, then the periodic regions' data. Locate
	 * commands go to the same name plus ".loc", only when there are regions and at least one
	 * command. Every exception is printed and dropped, so callers cannot tell whether the files
	 * were written.
	 */
	public static void dumpFiles(DataSet dataSet, String Path, String file) {
		try {
			String fileFullName = Path+System.getProperty("file.separator")+file;
			dataSet.write(fileFullName);
			Region region;
			int geomNumb = dataSet.getNumberOfRegions();
			for(int i=0; i<geomNumb; i++) {
				region = dataSet.getRegion(i);
				if( region.isTypePeriodic() ) {
					((Periodic)region).saveDataInFile(Path, file);
				}
			}
			if(geomNumb > 0) {
				String[] regionLocateCMD_l = dataSet.getAllLocateCommands();
				if( regionLocateCMD_l.length > 0 ) {
					PrintWriter LocateFile = new PrintWriter(new FileWriter(fileFullName+".loc"));
					for(int i=0; i<regionLocateCMD_l.length; i++) {
						LocateFile.println(regionLocateCMD_l[i]);
					}
					LocateFile.flush();
					LocateFile.close();
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 *
	 * Function name: isPointInsidePolyhedron
	 *
	 * Intersects the vector pt1-pt2 with the plane of each triangular face
	 * of the polyhedron. Faces parallel to the vector are skipped.
	 * The intersections are not yet evaluated, the result is always -1.
	 *
	 * Arguments:
	 * 
	 * double pt1[3]   : one point of the vector
	 * double pt2[3]   : second point of the vector
	 * double vertices[nvertices][3]       : vertex x, y, and z coordinates
	 * int    faces[nFaces][3]             : Vertex indices defining faces of polyhedron
	 * 
	 * int return_code : -1
	 *
	 */
	public static int isPointInsidePolyhedron(double[] pt1, double[] pt2, double[][] vertices, int[][] faces, double EPSILON) {
		int polyhedron_hedron; 
		int number_of_intersections;
		int nfaces = faces.length;

		number_of_intersections = 0;
		polyhedron_hedron = -1;

		//loop through faces
		for(int i=0; i<nfaces && polyhedron_hedron != 0; i++) //loop faces 
		{ 
			int ip0 = faces[i][0];
			int ip1 = faces[i][1];
			int ip2 = faces[i][2];

			double x1 = vertices[ip0][0]; double y1 = vertices[ip0][1]; double z1 = vertices[ip0][2];
			double x2 = vertices[ip1][0]; double y2 = vertices[ip1][1]; double z2 = vertices[ip1][2];
			double x3 = vertices[ip2][0]; double y3 = vertices[ip2][1]; double z3 = vertices[ip2][2];

			//create vector form P1 to P2
			double[] pt_1 = {x1, y1, z1};	 
			double[] pt_2 = {x2, y2, z2};
			double[] pt_3 = {x3, y3, z3};
			double[] P2P1   = {(x2-x1), (y2-y1), (z2-z1)};
			double[] P3P1   = {(x3-x1), (y3-y1), (z3-z1)};
			double[] vec  = {(pt2[0]-pt1[0]), (pt2[1]-pt1[1]), (pt2[2]-pt1[2])};
			
			//make unit normals to the plane   
			double[] P1000 = computeCrossProduct(P2P1, P3P1);
			double P1000length = Math.sqrt(computeDotProduct(P1000, P1000));
			double[] unit_P1000 = { (P1000[0]/P1000length), (P1000[1]/P1000length), (P1000[2]/P1000length)};
			
			// calculate intersection of plane and vector
			double c1 = computeDotProduct(pt_1, P1000);
			double c2 = computeDotProduct(pt1, P1000);
			double c3 = 0;  

			c3 = computeDotProduct(P1000, vec); 
			if(Math.abs(c3) < EPSILON) {
				continue;
			}
			
			double rratio = (c1-c2)/c3;

			double[] intersPt = { pt1[0]+rratio*(pt2[0]-pt1[0]), pt1[1]+rratio*(pt2[1]-pt1[1]), pt1[2]+rratio*(pt2[2]-pt1[2])} ;   
			// create vectors from intersection of plane vector  and each vertex
			double[] PPP2=  {(pt_2[0]-intersPt[0]), (pt_2[1]-intersPt[1]), (pt_2[2]-intersPt[2])};
			double[] PPP3=  {(pt_3[0]-intersPt[0]), (pt_3[1]-intersPt[1]), (pt_3[2]-intersPt[2])};

			//calculate unit vector
			double[] unit_P3P2 = computeCrossProduct (PPP3, PPP2);
			double P3P2_length = Math.sqrt(computeDotProduct(unit_P3P2,unit_P3P2));

			double[] interVec = {(intersPt[0]-pt1[0]), (intersPt[1]-pt1[1]), (intersPt[2]-pt1[2])};
			double dot2 =  computeDotProduct (new double[] {unit_P3P2[0]/P3P2_length, unit_P3P2[1]/P3P2_length, unit_P3P2[2]/P3P2_length}, interVec);

			if ( ( Math.abs(dot2) < EPSILON) || (dot2 > 0)  ) {
			}
		}		
		return polyhedron_hedron;
	}

	/**
	 *
	 * Function name: rayPlaneIntersection
	 *
	 * Check if a line intersects a plane defined by three points P1, P2, and P3.
	 * The result is printed to standard output.
	 *
	 * Arguments:
	 * 
	 * int icode      : not used by the caller
	 * double pt_inter[3]  : output, the point of the intersection
	 * double pt1[3]       : one point of the line
	 * double pt2[3]       : second point of the line
	 * double pt_1[3]			: first point defining plane
	 * double pt_2[3]			: second point defining plane
	 * double pt_3[3]			: third point defining plane
	 *
	 */
	public static void rayPlaneIntersection(int icode, double pt_inter[], double pt1[], double pt2[], double pt_1[], double pt_2[], double pt_3[]) {
		double P1P2[] = {  (pt_2[0]-pt_1[0]) , (pt_2[1]-pt_1[1]) , (pt_2[2]-pt_1[2]) };	 
		double P1P3[] = {  (pt_3[0]-pt_1[0]) , (pt_3[1]-pt_1[1]) , (pt_3[2]-pt_1[2]) };	 
		double vecP1P2[] = {(pt2[0]-pt1[0]), (pt2[1]-pt1[1]), (pt2[2]-pt1[2])};
   
		double p1000[] = computeCrossProduct(P1P3, P1P2);
		double c1 = computeDotProduct(pt_1, p1000);
		double c2 = computeDotProduct(pt1, p1000);
		double c3 = computeDotProduct(vecP1P2, p1000);  
   
		// The fixed 1e-10 tolerance does not follow the scale of the inputs. pt_inter is written
		// only when the line is not parallel to the plane.
		if(Math.abs(c3) < 1e-10) {
			if( Math.abs(c1 - c2) < 1e-10 ) {
				icode = 0; 
				System.out.println("ICODE = 0  : Line lies on the plane");
			} else {
				icode = -1;
				System.out.println("ICODE = -1 : Line does not intersect plane - parallel to plane");   
			}
		} else {       
			// rratio is the line parameter: 0 at pt1, 1 at pt2, and outside 0 to 1 beyond them.
			double rratio = (c1 - c2)/c3;
			pt_inter[0] = (pt1[0] + rratio*(pt2[0] - pt1[0]));
			pt_inter[1] = (pt1[1] + rratio*(pt2[1] - pt1[1]));
			pt_inter[2] = (pt1[2] + rratio*(pt2[2] - pt1[2]));   
			System.out.println("("+pt_inter[0]+","+pt_inter[1]+","+pt_inter[2]+")");   
	 
			double interP1[] = {(pt_1[0]-pt_inter[0]), (pt_1[1]-pt_inter[1]), (pt_1[2]-pt_inter[2])};
			double interP2[] = {(pt_2[0]-pt_inter[0]), (pt_2[1]-pt_inter[1]), (pt_2[2]-pt_inter[2])};
			double unitP1P3[] = computeCrossProduct(interP2, interP1);
			double P1P3Len = Math.sqrt( computeDotProduct(unitP1P3, unitP1P3) );		
			unitP1P3[0] = unitP1P3[0]/P1P3Len;
			unitP1P3[1] = unitP1P3[1]/P1P3Len;
			unitP1P3[2] = unitP1P3[2]/P1P3Len;
			System.out.println("Unit Normal to plane is: ("+unitP1P3[0]+","+unitP1P3[1]+","+unitP1P3[2]+")");
			double interCollinear[] = {(pt_inter[0]-pt1[0]) ,(pt_inter[1]-pt1[1]) ,(pt_inter[2]-pt1[2]) };
			double dot =  computeDotProduct(interCollinear, unitP1P3);

			if(dot < 0)  {
				icode =-1;
				System.out.println("ICODE = -1 : Line intersect plane - intersects outside triangle");
			} else { 
				icode = 2;
				System.out.print("ICODE =  2   : Line intersects plane inside triangle ");
			}
		}
  }
  
  /**
   * Fits the plane z = a*x + b*y + c to the given points by least squares.
   *
   * @return {a, b, c}
   */
  public static double[] fitPlaneByLeastSquares(double[] x, double[] y, double[] z)  {
    
    double D = 0, Dx = 0, Dy = 0, Dz = 0;
    
    double[][] m1 = new double[3][3];
    double[] m2 = new double[3];
     
    double sx2 = 0.0, sxy = 0.0, sx = 0.0, syx = 0.0, sy2 = 0.0, sy = 0.0, sxu1 = 0.0, syu1 = 0.0, su1 = 0.0, sxz = 0.0, syz = 0.0, sz = 0.0;
    
    for(int i = 0; i < 3; i++) {
      for(int j = 0; j < 3; j++) {
        m1[i][j] = 0.0;
      }
      m2[i] = 0.0;
    }  
    
    // These are the sums for [[Σx², Σxy, Σx], [Σxy, Σy², Σy], [Σx, Σy, n]] · (a, b, c) = (Σxz,
    // Σyz, Σz). y and z need at least x.length entries.
    for(int i = 0; i < x.length; i++) {
      sx2 = sx2+(x[i]*x[i]);
      sxy = sxy+(x[i]*y[i]);
      sx  = sx+(x[i]*1.0);
      syx = sxy;
      sy2 = sy2+(y[i]*y[i]);
      sy  = sy+(y[i]*1.0);
      sxu1 = sx;
      syu1 = sy;
      su1  = su1+(1*1.0);
      sxz  = sxz+(z[i]*x[i]);
      syz  = syz+(z[i]*y[i]);
      sz   = sz+z[i];
    }
    m1[0][0] = sx2;
    m1[0][1] = sxy;
    m1[0][2] = sx;
    
    m1[1][0] = syx;
    m1[1][1] = sy2;
    m1[1][2] = sy;
    
    m1[2][0] = sxu1;
    m1[2][1] = syu1;
    m1[2][2] = su1;
    
    // The normal equations are solved by Cramer's rule. D is zero with fewer than three points or
    // when all (x, y) lie on one line, and then the results are NaN or infinite. Example: (0,0,1),
    // (1,0,3) and (0,1,4) give {2, 3, 1}.
    D = computeDeterminant3x3(m1);
    
    
    // Each numerator uses the matrix with one column replaced by (Σxz, Σyz, Σz): column 0 for a,
    // column 1 for b, column 2 for c.
    m1[0][0] = sxz;
    m1[0][1] = sxy;
    m1[0][2] = sx;
    
    m1[1][0] = syz;
    m1[1][1] = sy2;
    m1[1][2] = sy;
    
    m1[2][0] = sz;
    m1[2][1] = syu1;
    m1[2][2] = su1;
     
    Dx = computeDeterminant3x3(m1);

    m1[0][0] = sx2;
    m1[0][1] = sxz;
    m1[0][2] = sx;
    
    m1[1][0] = syx;
    m1[1][1] = syz;
    m1[1][2] = sy;
    
    m1[2][0] = sxu1;
    m1[2][1] = sz;
    m1[2][2] = su1;   
   
    Dy = computeDeterminant3x3(m1);
    
    m1[0][0] = sx2;
    m1[0][1] = sxy;
    m1[0][2] = sxz;
    
    m1[1][0] = syx;
    m1[1][1] = sy2;
    m1[1][2] = syz;
    
    m1[2][0] = sxu1;
    m1[2][1] = syu1;
    m1[2][2] = sz;
    
    Dz = computeDeterminant3x3(m1);
     
    double[] equation = new double[3];
    equation[0] = Dx/D;
    equation[1] = Dy/D;
    equation[2] = Dz/D;

    return equation;
  }

  public static double computeDeterminant4x4(double[][] matrix) {
    double Det4x4 = 0.0;
    double minor = 0.0;

    double[][][] Reduced3x3 = new double[4][3][3];
    int k = 0;
      
    // Reduced3x3[i] is the minor left after removing row 0 and column i.
    for(int i = 0; i < 4; i++) {
      for(int j = 1; j < 4; j++) {
        k =0;
        for(int a = 0; a < 4; a++) {
          if(a != i) {
            Reduced3x3[i][j-1][k] = matrix[j][a];
            k++;
          }
        }
      }
    }
      
    // Laplace expansion along row 0 with alternating signs.
    for(int i = 0; i < 4; i++) {
      minor = computeDeterminant3x3(Reduced3x3[i]);
      Det4x4 = Det4x4 + Math.pow(-1.0, i) * matrix[0][i] * minor;
    }    

    return Det4x4;
  }

  public static double computeDeterminant3x3(double[][] matrix) {
    double Det3x3 = 0.0;

    // Cofactor expansion along row 0; only the top-left 3x3 is read.
    Det3x3 = ( matrix[0][0] * ( matrix[1][1]*matrix[2][2] - matrix[1][2]*matrix[2][1] )  + 
               - matrix[0][1] * ( matrix[1][0] * matrix[2][2] - matrix[2][0]*matrix[1][2] )  + 
               matrix[0][2] * ( matrix[1][0] * matrix[2][1] - matrix[2][0]*matrix[1][1] ) ); 

    return Det3x3;
  }
}
