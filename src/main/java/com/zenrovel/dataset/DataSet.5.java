package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import java.util.Vector;

/**
 * _lcrn lists node indices for each cell, starting at _m2cc[cell], with _m2cx[cell] of them. Those
 * indices select columns of _xc, while _x is indexed by cell. Every grid edit here writes both
 * arrays and then rebuilds bounding boxes.
 */
public abstract class DataSet implements AddRegionInterface {
   protected int[] _m2tx, _m2cx, _m2cc, _lcrn;
   protected int[] _l2cx, _l2cc, _l2vt, _m2nx, _m2nc, _nbrs, _nface;
    protected double[][] _xc, _x;
    protected Vector _regions;
    protected intVector _badVolumeCells = new intVector();
  /** rotate the points about the y-axis by the specified
	 * number of degrees. Postive values are counter-clockwise
	 * when looking down the positive y-axis.
	 *
	 * @param x0 coordinate values to rotate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to rotate
	 * @param degrees amount to rotate
	 */
	public static void doRotateY (double [][] x0, double [][] x1, int n, double degrees)
	{
		double radians = Math.toRadians(degrees);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int i=0; i < n; i++)
		{
			// x and z are read before either is written, so x0 may be the same array as x1. Only
			// rows 0 and 2 are written. At 90 degrees, (1,0,0) becomes (0,0,-1).
			double x = x1[0][i];
			double z = x1[2][i];
			x0[0][i] =  x * cos + z * sin;
			x0[2][i] = -x * sin + z * cos;
		}
	}
	/** rotate the points about the z-axis by the specified
	 * number of degrees. Postive values are counter-clockwise
	 * when looking down the positive z-axis.
	 *
	 * @param x0 coordinate values to rotate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to rotate
	 * @param degrees amount to rotate
	 */
	public static void doRotateZ (double [][] x0, double [][] x1, int n, double degrees)
	{
		double radians = Math.toRadians(degrees);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int i=0; i < n; i++)
		{
			// At 90 degrees, (1,0,0) becomes (0,1,0). Row 2 is not written.
			double x = x1[0][i];
			double y = x1[1][i];
			x0[0][i] = x * cos - y * sin;
			x0[1][i] = x * sin + y * cos;
		}
	}
	/** translate the points in the x-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateX (double [][] x0, double [][] x1, int n, double delta)
	{
		// Only row 0 is written, so x0 may equal x1 for an in-place change. n must not exceed
		// either row's length.
		for (int i=0; i < n; i++) x0[0][i] = x1[0][i] + delta;
	}
	/** translate the points in the y-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateY (double [][] x0, double [][] x1, int n, double delta)
	{
		for (int i=0; i < n; i++) x0[1][i] = x1[1][i] + delta;
	}
	/** translate the points in the z-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateZ (double [][] x0, double [][] x1, int n, double delta)
	{
		for (int i=0; i < n; i++) x0[2][i] = x1[2][i] + delta;
	}
	/** scale the x values of the points by the specified
	 * scale input.
	 *
	 * @param x0 coordinate values to scale (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to scale
	 * @param scale amount to scale
	 */
    public static void doScaleX (double [][] x0, double [][] x1, int n, double scale)
	{
		// Only row 0 is written. A scale of 0 collapses every point onto x = 0.
		for (int i=0; i < n; i++) x0[0][i] = x1[0][i] * scale;
	}
	/** @see #doScaleX(double [][], double [][], int, double)
	 */
    public static void doScaleY (double [][] x0, double [][] x1, int n, double scale)
	{
		for (int i=0; i < n; i++) x0[1][i] = x1[1][i] * scale;
	}
	/** @see #doScaleX(double [][], double [][], int, double)
	 */
    public static void doScaleZ (double [][] x0, double [][] x1, int n, double scale)
	{
		for (int i=0; i < n; i++) x0[2][i] = x1[2][i] * scale;
	}
	/**scale input array by multiplying each value
	 * by the specified scale and adding the specified
	 * delta.
	 *
	 * @param x input
	 * @param scale amount to scale
	 * @param delta amount to add
	 */
	public static void doScaleAndAdd (double[] x, double scale, double delta)
	{
		for (int i=0; i < x.length; i++)
		{
			x[i] = scale * x[i] + delta;
		}
	}
	/** scale and add the axis indicated
	 * @param axis axis to scale and add
	 * @param scale amount to scale
	 * @param delta amount to add
	 */
    public void doModifyGridScaleAndAdd (int axis, double scale, double delta) throws AcrException
	{
		// This applies x' = scale * x + delta to nodes and cell centres alike; scale 2 and delta 1
		// take 3 to 7. In 3D, any axis other than 0 or 1 selects the third row. In 2D such an axis
		// throws before anything changes.
		if (0 == axis)
		{
			doScaleAndAdd (_x[0], scale, delta);
			doScaleAndAdd (_xc[0], scale, delta);
		}
		else if (1 == axis)
		{
			doScaleAndAdd (_x[1], scale, delta);
			doScaleAndAdd (_xc[1], scale, delta);
		}
		else if (is3D())
		{
			doScaleAndAdd (_x[2], scale, delta);
			doScaleAndAdd (_xc[2], scale, delta);
		}
		else throw new AcrException("Error modifying grid along invalid axis. Please check and try again.");
		// Boxes are rebuilt only after both arrays have changed, with the grid box before the
		// region boxes.
		makeBoundingBox();
		updateRegionBoundingBoxes();
	}
	/** updates the BoundingBox of each region in _regions
	 */
    public void updateRegionBoundingBoxes() throws AcrException
	{
		for (int i = 0; i < _regions.size(); i++)
		{
			// _regions must be set before any grid change reaches this loop.
			getRegion(i).makeBoundingBox();
		}
	}
	/** combine two coordinate arrays: each pair (p0, p1) becomes
	 * (p0 * cos(dx) + p1 * cos(dy), p0 * sin(dx) + p1 * sin(dy)).
	 *
	 * @param x0 first coordinate values (used to hold results)
	 * @param x1 second coordinate values (used to hold results)
	 * @param dx angle in degrees applied to the first coordinate
	 * @param dy angle in degrees applied to the second coordinate
	 */
	public static void doAcrRotateDegrees (double [] x0, double [] x1, double dx, double dy)
	{
		// dx = θ with dy = θ + 90 gives a counter-clockwise rotation by θ, and dx = 0 with dy = 90
		// leaves the points unchanged. Other pairs shear or scale. x1 must be at least as long as
		// x0.
		double r0 = Math.toRadians(dx);
		double r1 = Math.toRadians(dy);
		for (int i=0; i < x0.length; i++)
		{
			// Both old values are held before either array is written, so each pair is computed
			// from unmodified inputs.
			double p0 = x0[i];
			double p1 = x1[i];
			double y0 = p0 * Math.cos(r0) + p1 * Math.cos(r1);
			double y1 = p0 * Math.sin(r0) + p1 * Math.sin(r1);
			x0[i] = y0;
			x1[i] = y1;
		}
	}
	/** rotate the cell centers and the node coordinates along the
	 * axes i and j, then update the bounding boxes.
	 */
    public void doAcrRotateDegrees (int i, int j, double dx, double dy) throws AcrException
	{
		// This is checked before any row is chosen, so a rejected call leaves the grid untouched.
		if (is2D() && (2 == i || 2 == j))
			 throw new AcrException("Error modifying grid; rotating about invalid axis for 2D.");
		double[] x0 = _x[0];
		double[] x1 = _x[1];
		double[] c0 = _xc[0];
		double[] c1 = _xc[1];
		// Axis values outside 0..2 keep the default x and y rows. If i equals j, both arguments
		// name one array, and each entry keeps only the second formula's result.
		if      (0 == i) { x0 = _x[0];  c0 = _xc[0]; }
		else if (1 == i) { x0 = _x[1];  c0 = _xc[1]; }
		else if (2 == i) { x0 = _x[2];  c0 = _xc[2]; }
		if      (0 == j) { x1 = _x[0];  c1 = _xc[0]; }
		else if (1 == j) { x1 = _x[1];  c1 = _xc[1]; }
		else if (2 == j) { x1 = _x[2];  c1 = _xc[2]; }
		doAcrRotateDegrees(x0, x1, dx, dy);
		doAcrRotateDegrees(c0, c1, dx, dy);
		// Bounding boxes are rebuilt only after both nodes and centres have been rotated.
		makeBoundingBox();
		updateRegionBoundingBoxes();
	}
	public static double Det2x2(double a1, double a2, double b1, double b2)
	{
		// The rows are (a1, a2) and (b1, b2): Det2x2(1, 2, 3, 4) = 1*4 - 3*2 = -2.
		return a1 * b2 - b1 * a2;
	}
   public static double Det3x3(double a1, double a2, double a3, double b1, double b2, double b3, double c1, double c2, double c3 )
   {
		// This is a cofactor expansion along the first row, with signs +, -, +.
		return a1*Det2x2(b2, b3,c2, c3) - a2 * Det2x2(b1, b3, c1, c3) + a3 * Det2x2(b1, b2, c1, c2);
   }
   public static double Det4x4 (
	   double a1, double a2, double a3, double a4,
	   double b1, double b2, double b3, double b4,
       double c1, double c2, double c3, double c4,
       double d1, double d2, double d3, double d4 )
   {
		// This is a cofactor expansion along the a row, with signs alternating from +.
		return a1 * Det3x3( b2,  b3, b4, c2, c3, c4, d2, d3, d4)
			 - a2 * Det3x3( b1,  b3, b4, c1, c3, c4, d1, d3, d4)
			 + a3 * Det3x3( b1,  b2, b4, c1, c2, c4, d1, d2, d4)
			 - a4 * Det3x3( b1,  b2, b3, c1, c2, c3, d1, d2, d3);
   }
	/** compute the area of a triangle whose points
	 * are p0, p1, and p2
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @return the area
	 */
 public static double TriangleArea (
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
	   double x2, double y2, double z2)
	{
		double v10x = x1 - x0, v10y = y1 - y0, v10z = z1 - z0;
		double v20x = x2 - x0, v20y = y2 - y0, v20z = z2 - z0;
		// The row of ones makes this half the sum of the three components of (p1-p0) x (p2-p0).
		// With all z equal, only the z part remains, which is the signed xy area. For example,
		// (0,0),(1,0),(0,1) gives 0.5 and the reverse order gives -0.5.
		return Det3x3 ( 1.0, 1.0, 1.0, v10x, v10y, v10z, v20x, v20y, v20z) / 2.0;
	}
	/** compute the area of a quadrilateral whose points
	 * are p0, p1, p2, p3
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @return the area
	 */
    public static double QuadrilateralArea (
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
	   double x2, double y2, double z2,
       double x3, double y3, double z3)
	{
		double v10x = x1 - x0, v10y = y1 - y0, v10z = z1 - z0;
		double v20x = x2 - x0, v20y = y2 - y0, v20z = z2 - z0;
		double v30x = x3 - x0, v30y = y3 - y0, v30z = z3 - z0;
		// The quadrilateral is split along the p0-p2 diagonal and the signed halves are added, so
		// p0..p3 must go round it in one direction.
		return TriangleArea (x0, y0, z0, x1, y1, z1, x2, y2, z2)
			 + TriangleArea (x0, y0, z0, x2, y2, z2, x3, y3, z3) ;
	}

	/** compute the volume of a tetrahedron whose corners
	 * are p0, p1, p2, and p3.
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @return the signed volume
	 */
    public static double TetrahedronVolume( 
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
       double x2, double y2, double z2,
	   double x3, double y3, double z3)
	{
	   // The rows are p3-p0, p1-p0 and p2-p0, so the result is positive when p0, p1, p2 appear
	   // counter-clockwise seen from p3. For example, (0,0,0),(1,0,0),(0,1,0),(0,0,1) gives 1/6.
	   return Det3x3 ( x3 - x0, y3 - y0, z3 - z0,
						x1 - x0, y1 - y0, z1 - z0,
						x2 - x0, y2 - y0, z2 - z0) / 6.0;
	}
	/** compute the volume of a pyramid whose corners
	 * are p0, p1, p2, p3, and ap. A pyramid consists
	 * of two tetrahedrons consisting of the
	 * following: composed
	 *      tetrahedron1 [p0 p2 p3 ap]
	 *      tetrahedron2 [p0 p1 p2 ap]
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @param xap x coordinate of apex point
	 * @param yap y coordinate of apex point
	 * @param zap z coordinate of apex point
	 * @return the signed volume
	 */
    public static double PyramidVolume( 
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
       double x2, double y2, double z2,
	   double x3, double y3, double z3,
	   double xap, double yap, double zap)
	{
		// Both halves split the base along the p0-p2 diagonal and keep its winding, so a base that
		// is counter-clockwise seen from the apex gives a positive sum. For a non-planar base the
		// value depends on this choice of diagonal.
		double volume1 = TetrahedronVolume (x0, y0, z0, x2, y2, z2, x3, y3, z3, xap, yap, zap);
		double volume2 = TetrahedronVolume (x0, y0, z0, x1, y1, z1, x2, y2, z2, xap, yap, zap);
		return  volume1 + volume2;
	}
	/** compute the volume of a specified 6 vertex prism.
	 * The prism is split at its center into two tetrahedrons
	 * and three pyramids:
     *      tetrahedron1 = { [p0][p1][p2][vcenter] }
     *      tetrahedron2 = { [p5][p4][p3][vcenter] }
	 *      pyramid1 = { [p0][p3][p4][p1][vcenter] }
	 *      pyramid2 = { [p0][p2][p5][p3][vcenter] }
     *      pyramid3 = { [p1][p4][p5][p2][vcenter] }
	 * @param x0 x coordinate of vertex 0
	 * @param y0 y coordinate of vertex 0
	 * @param z0 z coordinate of vertex 0
	 * @param x1 x coordinate of vertex 1
	 * @param y1 y coordinate of vertex 1
	 * @param z1 z coordinate of vertex 1
	 * @param x2 x coordinate of vertex 2
	 * @param y2 y coordinate of vertex 2
	 * @param z2 z coordinate of vertex 2
	 * @param x3 x coordinate of vertex 3
	 * @param y3 y coordinate of vertex 3
	 * @param z3 z coordinate of vertex 3
	 * @param x4 x coordinate of vertex 4
	 * @param y4 y coordinate of vertex 4
	 * @param z4 z coordinate of vertex 4
	 * @param x5 x coordinate of vertex 5
	 * @param y5 y coordinate of vertex 5
	 * @param z5 z coordinate of vertex 5
	 * @return the signed volume
	 */
    public static double PrismVolume(
           double p0x, double p0y, double p0z,
           double p1x, double p1y, double p1z,
           double p2x, double p2y, double p2z,
           double p3x, double p3y, double p3z,
           double p4x, double p4y, double p4z,
           double p5x, double p5y, double p5z)
	{
		// The apex shared by all five pieces is the plain average of the six vertices.
		double vcx = (p0x+p1x+p2x+p3x+p4x+p5x)/6;
		double vcy = (p0y+p1y+p2y+p3y+p4y+p5y)/6;
		double vcz = (p0z+p1z+p2z+p3z+p4z+p5z)/6;
		
		// The top triangle is passed as p5, p4, p3 so its winding is reversed against p0, p1, p2;
		// every face must appear counter-clockwise from the centre. Example: p0..p2 =
		// (0,0,0),(1,0,0),(0,1,0), with p3..p5 the same points at z = 1, gives +0.5.
		double volume1 =   TetrahedronVolume (p0x, p0y, p0z, p1x, p1y, p1z, p2x, p2y, p2z, vcx, vcy, vcz)
			  		  + TetrahedronVolume (p5x, p5y, p5z, p4x, p4y, p4z, p3x, p3y, p3z, vcx, vcy, vcz) ;
		double volume2 =  volume1
			  		  + PyramidVolume (p0x, p0y, p0z, p3x, p3y, p3z, p4x, p4y, p4z,  p1x, p1y, p1z, vcx, vcy, vcz)
			  		  + PyramidVolume (p0x, p0y, p0z, p2x, p2y, p2z, p5x, p5y, p5z,  p3x, p3y, p3z, vcx, vcy, vcz)
			  		  + PyramidVolume (p1x, p1y, p1z, p4x, p4y, p4z, p5x, p5y, p5z,  p2x, p2y, p2z, vcx, vcy, vcz);
		return  volume2;
	}
	/** compute the volume of a specified hexahedron.
	 * A hexahedron consists of six pyramids composed
	 * of the following tetrahedron volumes:
     *      pyramid1 = { [p0][p3][p7][p4] }
     *      pyramid2 = { [p2][p1][p5][p6] }
	 *      pyramid3 = { [p1][p0][p4][p5] }
	 *      pyramid4 = { [p3][p2][p6][p7] }
     *      pyramid5 = { [p0][p1][p2][p3] }
     *      pyramid6 = { [p7][p6][p5][p4] }
	 * @param x0 x coordinate of vertex 0
	 * @param y0 y coordinate of vertex 0
	 * @param z0 z coordinate of vertex 0
	 * @param x1 x coordinate of vertex 1
	 * @param y1 y coordinate of vertex 1
	 * @param z1 z coordinate of vertex 1
	 * @param x2 x coordinate of vertex 2
	 * @param y2 y coordinate of vertex 2
	 * @param z2 z coordinate of vertex 2
	 * @param x3 x coordinate of vertex 3
	 * @param y3 y coordinate of vertex 3
	 * @param z3 z coordinate of vertex 3
	 * @param x4 x coordinate of vertex 4
	 * @param y4 y coordinate of vertex 4
	 * @param z4 z coordinate of vertex 4
	 * @param x5 x coordinate of vertex 5
	 * @param y5 y coordinate of vertex 5
	 * @param z5 z coordinate of vertex 5
	 * @param x6 x coordinate of vertex 6
	 * @param y6 y coordinate of vertex 6
	 * @param z6 z coordinate of vertex 6
	 * @param x7 x coordinate of vertex 7
	 * @param y7 y coordinate of vertex 7
	 * @param z7 z coordinate of vertex 7
	 * @return the signed volume
	 */
    public static double HexVolume (
	   double p0x, double p0y, double p0z,
	   double p1x, double p1y, double p1z,
       double p2x, double p2y, double p2z,
	   double p3x, double p3y, double p3z,
	   double p4x, double p4y, double p4z,
	   double p5x, double p5y, double p5z,
	   double p6x, double p6y, double p6z,
	   double p7x, double p7y, double p7z)
	{
		// All six faces share the vertex average as their apex. With p0..p3 =
		// (0,0,0),(1,0,0),(1,1,0),(0,1,0) and p4..p7 the same points at z = 1, each pyramid gives
		// 1/6 and the sum is +1. Reordering any face's vertices flips the sign of that face's
		// part.
		double vcx = (p0x+p1x+p2x+p3x+p4x+p5x+p6x+p7x)/8;
		double vcy = (p0y+p1y+p2y+p3y+p4y+p5y+p6y+p7y)/8;
		double vcz = (p0z+p1z+p2z+p3z+p4z+p5z+p6z+p7z)/8;
		
		/** Faces:
		 *		0473
		 *		1265
		 *		0145
		 *		2376
		 *		0123
		 *		7654
		 */
		double volume1 =  PyramidVolume (p0x, p0y, p0z, p3x, p3y, p3z, p7x, p7y, p7z,  p4x, p4y, p4z, vcx, vcy, vcz)
			  		   + PyramidVolume (p2x, p2y, p2z, p1x, p1y, p1z, p5x, p5y, p5z,  p6x, p6y, p6z, vcx, vcy, vcz)
			  		   + PyramidVolume (p1x, p1y, p1z, p0x, p0y, p0z, p4x, p4y, p4z,  p5x, p5y, p5z, vcx, vcy, vcz)
			  		   + PyramidVolume (p3x, p3y, p3z, p2x, p2y, p2z, p6x, p6y, p6z,  p7x, p7y, p7z, vcx, vcy, vcz);
		double volume2 =  volume1
				       + PyramidVolume (p0x, p0y, p0z, p1x, p1y, p1z, p2x, p2y, p2z,  p3x, p3y, p3z, vcx, vcy, vcz)
				       + PyramidVolume (p7x, p7y, p7z, p6x, p6y, p6z, p5x, p5y, p5z,  p4x, p4y, p4z, vcx, vcy, vcz);
		return  volume2;
	}
	/** compute the area of a specified polygon
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
     * @return the signed area
	 */
    public static double PolygonArea (int m3x, int m3cc, int[] lcrn, 
								         double [] xc0, double [] xc1)
	{
		double area = 0.0;
		for (int i = 0, j = m3cc; i < m3x; i++)
		{
			// k wraps the last vertex back to the first to close the polygon. Shoelace example:
			// the unit square (0,0),(1,0),(1,1),(0,1) sums to 2, giving +1, and clockwise order
			// gives -1. An m3x of 0 returns 0, and only x and y are used.
			int k = (i + 1) % m3x;
			int n0 = lcrn[j+i];
			int n1 = lcrn[j+k];
			double x0 = xc0[n0];
			double x1 = xc0[n1];
			double y0 = xc1[n0];
			double y1 = xc1[n1];
			area += (x0 * y1 - x1 * y0);
		}
		area = 0.5 * area;
		return area;
	}
	/** compute the volume of a generalized prism
	 * represented by a mixed cell type 7
	 *
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
	 * @param xc2   z coordinates for the node
	 * @param xcenter x coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
	 * @param ycenter y coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
	 * @param zcenter z coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
     * @return the volume of the generalized prism
	 */
    public static double GeneralizedPrismVolume(int m3x, int m3cc, int[] lcrn, 
								double [] xc0, double [] xc1, double [] xc2,
								double xcenter, double ycenter, double zcenter)
	{
		// The first m3x/2 entries from m3cc form one cap and the rest form the other. Node i of
		// one cap matches node i + m3x/2 of the other, so m3x must be even. A hexagonal prism has
		// m3x = 12, six nodes per cap.
		int halfm3x = m3x / 2;
        int i, j, k;
		double vx0 = 0, vy0 = 0, vz0 = 0;
		double vx1 = 0, vy1 = 0, vz1 = 0;

		for (i=0, k=m3cc; i < halfm3x; i++)
		{
			int in = lcrn[k+i];
			double xx = xc0[in];
			double xy = xc1[in];
			double xz = xc2[in];
			vx0 += xx;
			vy0 += xy;
			vz0 += xz;
		}
		// Each cap's vertex average is the shared vertex of that cap's triangle fan.
		vx0 = vx0 / (halfm3x);
		vy0 = vy0 / (halfm3x);
		vz0 = vz0 / (halfm3x);

		for (i=halfm3x, k=m3cc; i < m3x; i++)
		{
			int in = lcrn[k+i];
			double xx = xc0[in];
			double xy = xc1[in];
			double xz = xc2[in];
			vx1 += xx;
			vy1 += xy;
			vz1 += xz;
		}
		vx1 = vx1 / (halfm3x);
		vy1 = vy1 / (halfm3x);
		vz1 = vz1 / (halfm3x);

		double volume = 0.0;
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i];
			int n1 = lcrn[j + k];
			volume += TetrahedronVolume (
				vx0, vy0, vz0,
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				xcenter, ycenter, zcenter);
		}
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i + halfm3x];
			int n1 = lcrn[j + k + halfm3x];
			// n1 and n0 are swapped for the second cap, so its fan is wound opposite to the first
			// cap's when both caps are listed in the same rotational order.
			volume += TetrahedronVolume (
				vx1, vy1, vz1,
				xc0[n1], xc1[n1], xc2[n1],
				xc0[n0], xc1[n0], xc2[n0],
				xcenter, ycenter, zcenter);
		}
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i + halfm3x];
			int n1 = lcrn[j + k + halfm3x];
			int n2 = lcrn[j + k];
			int n3 = lcrn[j + i];
			// Each side quadrilateral runs top i, top k, bottom k, bottom i, with the given centre
			// as apex.
			volume += PyramidVolume (
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				xc0[n2], xc1[n2], xc2[n2],
				xc0[n3], xc1[n3], xc2[n3],
				xcenter, ycenter, zcenter);
		}
		return volume;
	}
	/** compute the volume of a generalized pyramid
	 * represented by a mixed cell type 8
	 *
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
	 * @param xc2   z coordinates for the node
     * @return the volume of the generalized pyramid
	 */
    public static double GeneralizedPyramidVolume(int m3x, int m3cc, int[] lcrn, 
								double [] xc0, double [] xc1, double [] xc2)
	{
		// the last point is the 'apex' of the pyramid.
		int last = m3x - 1;
		// The last listed node is the apex. The first m3x - 1 nodes form the base, which is fanned
		// from its vertex average.
		double x0 = xc0[lcrn[m3cc+last]];
		double y0 = xc1[lcrn[m3cc+last]];
		double z0 = xc2[lcrn[m3cc+last]];

		// the center of the polygon to be used as the
		// individual pyramid centers
		double x1 = 0, y1 = 0, z1 = 0;
		for (int i = 0; i < last; i++)
		{
			int n = lcrn[m3cc+i];
			double x = xc0[n];
			double y = xc1[n];
			double z = xc2[n];
			x1 += x;
			y1 += y;
			z1 += z;
		}
		x1 = x1 / last;
		y1 = y1 / last;
		z1 = z1 / last;

		double volume = 0.0;
		for (int i = 0, j = m3cc; i < last; i++)
		{
			int k = (i + 1) % last;
			int n0 = lcrn[j + i];
			int n1 = lcrn[j + k];
			volume += TetrahedronVolume (
				x1, y1, z1,
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				x0, y0, z0);
		}
		return volume;
	}
	/** compute the approximate volume of a generalized polyhedron
	 * assuming that the faces and shape are flat. The volume
	 * is estimated by computing sub-pyramids whose vertices
	 * are the nodes of the edges of the face defining the pyramid
	 * base and its 'apex' is set to center of the cell (p, q, r).
	 *
	 * @param cell   index into grid cell
	 * @param m3nx   number of cell entries (faces)
	 * @param m3nc   cell index in nbrs that points to the face list
	 * @param nbrs   list of cell entries
	 * @param nface  list of faces
	 * @param l2cx   number of vertices per each face
	 * @param l2cc   offset in l2vt of the start of each face's nodes
	 * @param l2vt   list of points that define edge sequences defining each face
	 * @param x      x coordinate of nodes
	 * @param y      y coordinate of nodes
	 * @param z      z coordinate of nodes
	 * @param p      x coordinate of cell center
	 * @param q      y coordinate of cell center
	 * @param r      z coordinate of cell center
     * @return the volume for a generalized polyhedron
	 */
    public static double PolyhedronVolume (int cell, int m3nx,
                             int m3nc, int[] nbrs, int[] nface, int[] l2cx, 
                             int[] l2cc, int[] l2vt, double[] x, double[] y,
                             double[] z, double p, double q, double r)
	{
		double volume = 0;
		for (int i = 0; i < m3nx; i++)
		{
			// Entries m3nc to m3nc + m3nx - 1 of nface and nbrs belong to this cell and line up
			// index by index.
			int j = m3nc + i;
			int face = nface[j];
			int nbr = nbrs[j];
			int faceCell = l2cc[face];
			int m2tx = l2cx[face];
			// -- sign of volume depend on whether 
			// the face is shared with a cell with
			// a higher or lower index.
			double sign = 1.0;
			// A face's vertex order is stored once and used by both cells that share it. The cell
			// whose neighbour has the higher index takes that order as is, and the other cell
			// negates it, so one stored order serves both. Any nbr equal to or below cell,
			// including a negative marker, gives -1.
			if (nbr > cell) sign = 1.0;
			else sign = -1.0;
			// -- compute the center of the polygon
			// by computing the average position
			// of its vertices.
			double xc = 0, yc = 0, zc = 0;
			// The face centre is the vertex average, and it is shared by every triangle of this
			// face.
			for (int k = 0; k < m2tx; k++)
			{
				int vertex = l2vt[faceCell+k];
				xc += x[vertex];
				yc += y[vertex];
				zc += z[vertex];
			}
			xc /= m2tx;
			yc /= m2tx;
			zc /= m2tx;
			// -- subdivide the polygon into individual
			// triangles and sum each subpyramids volume
			// to get the total.
			for (int k = 0; k < m2tx; k++)
			{
				int m = (k + 1) % m2tx;
				int n0 = l2vt[faceCell+k];
				int n1 = l2vt[faceCell+m];
				// Each triangle (n0, n1, face centre) is passed as n1, n0, so its winding is
				// reversed before the sign is applied. Swapping these two arguments flips every
				// polyhedron's volume.
				double volume0 = sign * TetrahedronVolume (
										x[n1], y[n1], z[n1],
										x[n0], y[n0], z[n0],
										xc, yc, zc,
										p, q, r);
				volume += volume0;
			}
		}
		return volume;
	}
	/** compute the volume of the cell indicated based on whether
     * the data is 2D cylindrical or not
     *
     * @param cell index to cell for which we are computing the
     *        volume
     * @return the volume
     */
    public double cellVolume (int cell) throws AcrException
    {
        double cellVolume = cellVolumeHelper (cell);
        // The bad-volume check in cellVolumeHelper has already run on the plain area. A cell with
        // positive area and a radius of zero or less therefore returns a non-positive volume
        // without being recorded. Example: an area of 2 at r = 3 gives 6.
        if (isCylindrical() && is2D()) 
        {
                // x[1] will hold the r coordinate (i.e. the radius)
                double r = _x[1][cell];
                // a 2D circular cells volume in cylindrical coords is 
                // is defined by its radius * area 
                return r * cellVolume;
        }
        else return cellVolume;
    }
	/** compute the volume of an individual cell; cells with a
	 * non-positive volume are recorded in _badVolumeCells
	 * @return the volume
	 */
    protected double cellVolumeHelper (int cell) throws AcrException
	{
		// The low three decimal digits select the shape, so 1005 and 5 are both hexahedra. Higher
		// digits are ignored here.
		int type = _m2tx[cell] % 1000;
		int cc = _m2cc[cell];
		// -1.0 is never returned: every case assigns a value and unknown types throw.
		double volume = -1.0;
		// The third rows of _xc and _x are read for every cell type, so both arrays need three
		// rows even for 2D data.
		double[] xc0 = _xc[0], xc1 = _xc[1], xc2 = _xc[2];
		// _x rows are indexed by cell and _xc rows by node. p, q and r are used only by the
		// generalized prism and polyhedron cases, as the interior apex.
		double p=_x[0][cell], q=_x[1][cell], r=_x[2][cell];
		switch (type)
		{
			// For 2D cell types the area stands in for the volume.
			case 0: // triangle
			{
				// nbrs here holds the _lcrn node list, read from offset cc.
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				volume = TriangleArea(x0,y0,z0, x1,y1,z1, x2,y2,z2);
			}
		    break;
		    // Quadrilateral and tetrahedron share the four-node gather, and type picks the
		    // formula.
		    case 1: // quadrilateral
		    case 2: // tetrahedron
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				if (2 == type)
					volume = TetrahedronVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3);
                else
                    volume = QuadrilateralArea (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3);
		    }
		    break;
		    case 3: // pyramid
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				volume = PyramidVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4);
			}
		    break;
		    case 4: // prism
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4], n5 = nbrs[cc+5];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				double x5 = xc0[n5],  y5 = xc1[n5], z5 = xc2[n5];
				volume = PrismVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4, x5,y5,z5);
			}
		    break;
		    case 5: // hexahedron
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4], n5 = nbrs[cc+5];
				int n6 = nbrs[cc+6], n7 = nbrs[cc+7];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				double x5 = xc0[n5],  y5 = xc1[n5], z5 = xc2[n5];
				double x6 = xc0[n6],  y6 = xc1[n6], z6 = xc2[n6];
				double x7 = xc0[n7],  y7 = xc1[n7], z7 = xc2[n7];
				volume = HexVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4, x5,y5,z5, x6,y6,z6, x7,y7,z7);
			}
		    break;
		    case 6: // polygon
		    volume = PolygonArea (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1);
		    break;
		    case 7: // generalized prism
		    volume = GeneralizedPrismVolume (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1, xc2, p, q, r);
		    break;
		    case 8: // generalized pyramid
		    volume = GeneralizedPyramidVolume (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1, xc2);
		    break;
			case 9: // polyhedron
			// _l2vt is built when the first polyhedron cell is met and is reused afterwards.
			if (null == _l2vt) createFace2VertexMapping();
			volume = PolyhedronVolume (cell, _m2nx[cell], _m2nc[cell], _nbrs, _nface, _l2cx, _l2cc, _l2vt,
					   xc0, xc1, xc2, p, q, r);
			break;
			default:
		    throw new AcrException("cellVolumeHelper: unsupported cell type: " + (type+1));
	    }
    	// Zero counts as bad as well as negative, so both degenerate and inverted cells are
    	// recorded. The value is still returned unchanged.
    	if (volume <= 0.0) 
    	{
    		_badVolumeCells.uniqueAppend(cell);
    	}
		return volume;
	}
}
