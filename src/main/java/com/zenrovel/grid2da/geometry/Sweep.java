package com.zenrovel.grid2da.geometry;

import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.VectorRotation;

import java.util.BitSet;

/**
 *
 * Static methods for sweeping or extruding 2-D grids into
 * 3-D grids about an axis or along a curve.
 */

public final class Sweep {

        /**
         * Holds static methods only, so no instance can be made.
         */
        private Sweep() {}


        //*************************************************************************************************************************
        //
        //                                              P U B L I C   M E T H O D E S
        //
        // sweep the shape about the x or y axis.
        // Origin of axis is at the origin of the shape.
        // Startign angle is the angle of the first copy of the shape,
        //      measure relative to the x-axis
        // Ending angle is the angle of the last copy of the shape,
        //      measured relative to the x-axis.
        public static Grid3D sweep(double [] y, double [] z, double startAngle, double endAngle, int axis, int m,
                                   int n_rays, int totalRays, BitSet b) {
                // Axis code 1 means x and 2 means y. Any other code is reported and yields null,
                // so callers must check the result.
                if ( 1==axis ) {  // want to rotate about the x-axis
                        return rotateAboutX(y,z,startAngle, endAngle, m, n_rays, totalRays,b);

                } else if ( 2==axis ) {  // want to rotate about the y-axis
                        return rotateAboutY(y,z,startAngle, endAngle, m, n_rays, totalRays,b);

                } else {
                        AcrSystem.err.println("Sweep: unknown axis: "+axis);
                }
                return null;
        }

        //*************************************************************************************************************************

        //      A R G U M E N T S
        //
        // The first steps are to define the points that compose the radial elements
        // and mark their origin point locations and angular location.

        private static Grid3D rotateAboutX(double [] y, double [] z, double startAngle, double endAngle, int m,
                                           int n_rays, int totalRays, BitSet b) {

                // Input y becomes the axial x coordinate, and input z is the radius swung in the
                // y-z plane; at angle 0 the point lies on +y. Input points are row-major with m
                // per row (i = col + row*m), so y and z need m*n_rays entries.
                double startAngle_radians = Math.toRadians(startAngle);
                double endAngle_radians = Math.toRadians(endAngle);

                double [] x;
                double [] y_new;
                double [] z_new;
                double [] s_theta;

                double angle = startAngle_radians;
                double delta_angle = endAngle_radians - startAngle_radians;
                // Both end angles are included: 0 to 90 with totalRays 4 gives steps of 30 and
                // copies at 0, 30, 60 and 90. With totalRays 1 the step is infinite or NaN, but it
                // is only added after the single copy, which sits at startAngle.
                delta_angle /= 1.0*(totalRays-1);

                double c = 0;
                double s = 0;

                // Output order is col fastest, then row, then copy k. The product
                // m*n_rays*totalRays can overflow int for very large grids.
                x     = new double[m*n_rays*totalRays];
                y_new = new double[m*n_rays*totalRays];
                z_new = new double[m*n_rays*totalRays];
                s_theta = new double[m*n_rays*totalRays];

                int data_loc = 0;  // running index into the 3-D arrays

                // compute all the re-copied radial elements
                for (int k = 0; k < totalRays; k++) {
                        s = Math.sin(angle);
                        c = Math.cos(angle);

                        for (int row = 0; row < n_rays; row++) {
                                for (int col = 0; col < m; col++) {
                                        int i = col + row*m; // 0-based indexing

                                        x[data_loc] = y[i];
                                        y_new[data_loc] = z[i]*c;
                                        z_new[data_loc] = z[i]*s;
                                        // The angle is stored per point in radians, while Grid3D
                                        // receives the start and end angles in degrees.
                                        s_theta[data_loc] = angle;

                                        data_loc++;
                                }
                        }

                        angle = angle + delta_angle;
                }

                return new Grid3D(m, n_rays, totalRays, x, y_new, z_new, s_theta,
                                  0, startAngle, endAngle, 0.0, 0.0,b);
        }

        //*************************************************************************************************************************

        // rotate about the y axis
        private static Grid3D rotateAboutY(double [] y, double [] z, double startAngle, double endAngle,
                                           int m, int n_rays, int totalRays, BitSet b) {

                // Mirror of rotateAboutX: input y is the radius, swung in the x-z plane so that
                // angle 0 lies on +x, and input z becomes the y coordinate unchanged. The step and
                // layout rules are the same.
                System.out.println("Sweep about y." );
                System.out.println("   startAngle: "+ startAngle +" endAngle: "+ endAngle);
                System.out.println("   I,J,K: "+ m +","+ n_rays +","+ totalRays);

                double startAngle_radians = Math.toRadians(startAngle);
                double endAngle_radians = Math.toRadians(endAngle);

                double [] x;
                double [] y_new;
                double [] z_new;
                double [] s_theta;

                double angle = startAngle_radians;
                double delta_angle = endAngle_radians - startAngle_radians;
                delta_angle /= 1.0*(totalRays-1);

                double c = 0;
                double s = 0;

                x           = new double[m*n_rays*totalRays];
                y_new       = new double[m*n_rays*totalRays];
                z_new       = new double[m*n_rays*totalRays];
                s_theta     = new double[m*n_rays*totalRays];

                int data_loc = 0;  // running index into the 3-D arrays

                // compute all the re-copied radial elements
                for (int k = 0; k < totalRays; k++) {
                        s = Math.sin(angle);
                        c = Math.cos(angle);
                        for (int row = 0; row < n_rays; row++) {
                                for (int col = 0; col < m; col++) {
                                        int i = col + row*m; // 0-based indexing

                                        x[data_loc] = y[i]*c;
                                        y_new[data_loc] = z[i];
                                        z_new[data_loc] = y[i]*s;
                                        s_theta[data_loc] = angle;

                                        data_loc++;
                                }
                        }
                        angle = angle + delta_angle;
                }

                return new Grid3D(m, n_rays, totalRays, x, y_new, z_new, s_theta, 0, startAngle, endAngle, 0.0, 0.0, b);
        }



        //*************************************************************************************************************************

        /**
         * sweep the shape about an arbitrary axis in the x-y plane,
         *   running from (startX,startY) to (endX,endY)
         */
        public static Grid3D sweep(double [] y, double [] z, double startAngle, double endAngle, double startX, double startY, double endX, double endY, int m,
                                   int n_rays, int totalRays, BitSet b) {

                // Maps the axis onto the x-axis by shifting by the start point and then rotating
                // by -theta. Example: the axis (1,1) to (1,3) gives theta 90°, and the point (1,2)
                // maps to (1,0), on the axis at distance 1. The loop runs over y.length, so z must
                // be at least as long.
                double theta = Math.atan2(endY-startY,endX-startX);
                double cosT  = Math.cos(-theta);
                double sinT  = Math.sin(-theta);
                double x_trans, y_trans;
                double [] xx = new double[y.length];
                double [] yy = new double[z.length];
                // move the axis onto the x-axis
                for(int n = 0 ; n < xx.length; n++) {
                        x_trans = y[n] - startX;
                        y_trans = z[n] - startY;
                        xx[n] = x_trans*cosT -y_trans*sinT;
                        yy[n] = x_trans*sinT +y_trans*cosT;
                }

                double startAngle_radians = Math.toRadians(startAngle);
                double endAngle_radians = Math.toRadians(endAngle);

                double [] x;
                double [] y_new;
                double [] z_new;
                double [] s_theta;

                double angle = startAngle_radians;
                double delta_angle = endAngle_radians - startAngle_radians;
                delta_angle /= 1.0*(totalRays-1);

                double c = 0;
                double s = 0;

                x           = new double[m*n_rays*totalRays];
                y_new       = new double[m*n_rays*totalRays];
                z_new       = new double[m*n_rays*totalRays];
                s_theta     = new double[m*n_rays*totalRays];

                int data_loc = 0;  // running index into the 3-D arrays

                // compute all the re-copied radial elements
                for (int k = 0; k < totalRays; k++) {
                        s = Math.sin(angle);
                        c = Math.cos(angle);

                        for (int row = 0; row < n_rays; row++) {
                                for (int col = 0; col < m; col++) {
                                        int i = col + row*m; // 0-based indexing

                                        // Same sweep as rotateAboutX, applied to the mapped
                                        // coordinates. Points with yy of 0 stay on the axis in
                                        // every copy.
                                        x[data_loc]     = xx[i];
                                        y_new[data_loc] = yy[i]*c;
                                        z_new[data_loc] = yy[i]*s;
                                        s_theta[data_loc] = angle;

                                        data_loc++;
                                }
                        }

                        angle = angle + delta_angle;
                }
                Grid3D grd =  new Grid3D(m, n_rays, totalRays, x, y_new, z_new, s_theta, 0, startAngle, endAngle, 0.0, 0.0, b);

                // move the grid back onto the original axis
                grd.doRotateZ_withoutFuss(theta);
                // Shifts after the rotation, reversing the order of the mapping above.
                grd.doTranslateX_withoutFuss(startX);
                grd.doTranslateY_withoutFuss(startY);

                return grd;
        }


        //*************************************************************************************************************************

        // create a 3-D object by extruding a 2-D object uniformly along the z-axis
        // grid3D values for startZ and endZ are the maximum and minimum
        public static Grid3D extrudeGridZAxis(double [] y, double [] z, double startZ, double endZ, int m, int n_rays,
                                              int totalRays, BitSet b) {
                double startZ_local  = startZ;
                double endZ_local = endZ;

                // Planes are evenly spaced and include both ends: 0 to 10 with totalRays 6 gives
                // steps of 2. With totalRays 1 there is a single plane at startZ.
                double deltaZ = (endZ_local - startZ_local)/(totalRays-1);
                double curZ = startZ_local;

                int i_max_new = m;
                int j_max_new = n_rays;
                int k_max_new = totalRays;
                
                //3D arrays are one dimensional arrays in computers
                int new_max   = i_max_new*j_max_new*k_max_new;
                
                double [] x           = new double[new_max];
                double [] y_new       = new double[new_max];
                double [] z_new       = new double[new_max];

                int data_loc = 0;  // running index into the 3-D arrays
                for (int k = 0; k < k_max_new; k++) {

                        for (int row = 0; row < j_max_new; row++) {
                                for (int col = 0; col < i_max_new; col++) {
                                        int i = col + row*i_max_new; // 0-based indexing

                                        // Input y and z become x and y, so every copy repeats the
                                        // same plan-view point.
                                        x[data_loc] = y[i];
                                        y_new[data_loc] = z[i];
                                        z_new[data_loc] = curZ;

                                        data_loc++;
                                }
                        }

                        curZ = curZ + deltaZ;
                }
                System.out.println("ABOUT TO CALL GRID3D to EXTRUDE GRID IN Z DIRECTION");
                return new Grid3D(m, n_rays, totalRays, x, y_new, z_new, 3, 0, 0, startZ_local, endZ_local, b);
        
        }
      //*************************************************************************************************************************
        /**
         * create a 3-D object by extruding a 2-D object along the z-axis through user specified planes,
         * with a number of elements and a geometric ratio per block
         * grid3D values for startZ and endZ are the maximum and minimum
         */
  
        public static Grid3D extrudeGridZAxisSpecifiedPlanes(double [] y, double [] z, double startZ, double endZ, int m, int n_rays,
                       int totalRays, BitSet b, double[] blockZ, int[] nK, double[] kRatio) {
            // The plane count must equal totalRays: one plane for blockZ[0] plus nK[b] for each
            // block, because each later block reuses the previous block's end plane. A mismatch
            // overruns the arrays or leaves trailing planes at zero. nK and kRatio need
            // blockZ.length-1 entries.
            double startZ_local  = startZ;
            double endZ_local = endZ;
        
            int i_max_new = m;
            int j_max_new = n_rays;
            int k_max_new = totalRays;
            //3D arrays are one dimensional arrays in computers
            int new_max   = i_max_new*j_max_new*k_max_new;

            double [] x           = new double[new_max];
            double [] y_new       = new double[new_max];
            double [] z_new       = new double[new_max];
        
            int data_loc = 0;  // running index into the 3-D arrays

            //nK = number of elements on K
            //kRatio = defined ratio
            int numBlockZ = blockZ.length;
            String s = "";
            String output = "Block Number  Geometric Ratio  Start_Cell_Size     End_Cell_Size \n";
            for (int bN = 1; bN < numBlockZ; bN++)
            {
                System.out.println("**************************************************************************************");
                System.out.println("BLOCK = " + bN);
                output += "    " + bN + "        ";
                double ratio = kRatio[bN-1];
                double blockLength = blockZ[bN] - blockZ[bN-1];
                int nK1 = nK[bN-1] + 1;   // number of planes in the block
                // Uniform cell size when the ratio is 1: length 6 with 3 elements gives 2.
                double kCellSz = blockLength/(nK1-1);
                if (ratio != 1.0) {
                    // first cell size of a geometric series over the block
                    double num = 1.0 - ratio;
                    double den = 1.0 - Math.pow(ratio, nK1-1);
                    if (Math.abs(num) < Float.MIN_VALUE) {
                        num = 1.0;
                        den = nK1-1;
                    }
                    // First cell of a geometric series that sums to the block length. Example:
                    // length 7, 3 elements and ratio 2 give 7*(1-2)/(1-8) = 1, then cells 1, 2 and
                    // 4, with planes at 0, 1, 3 and 7.
                    kCellSz = blockLength*num/den;
                }
                double curZ = blockZ[bN-1];
                // Later blocks skip their start plane, because it was already written as the last
                // plane of the block before. With the same numbers, a second block from 7 to 14
                // adds planes 8, 10 and 14.
                if (bN > 1) {
                    // the first plane is shared with the previous block
                    curZ += kCellSz;
                    nK1--;
                }
                System.out.println("Block = " + bN +" is from " + blockZ[bN-1] + " to " + blockZ[bN]);
                System.out.println("Geometric Ratio = " + ratio);
                System.out.println("Number of Elements in Block = " + nK[bN-1]);
                System.out.println("Starting cell size = " + kCellSz);
                System.out.println("Starting Z coordinate = " + curZ);
        
                output += "    " + ratio + "        ";
                output += "" + kCellSz + "          ";
        
                for (int ii = 0; ii < nK1; ++ii) {
                    System.out.println("Current Z = " + curZ);
	        
                    for (int jj = 0; jj < j_max_new; ++jj) {
                        for (int k = 0; k < i_max_new; ++k) {
                            int i = k + jj*i_max_new;//index into the base plane
                            x[data_loc] = y[i];
                            y_new[data_loc] = z[i];
                            z_new[data_loc] = curZ;//use current z
                            data_loc++;
                        }
                    }
        
                    // In the first block the first cell is used unscaled, because the step after
                    // the start plane is added before any multiply. In later blocks the first cell
                    // was already spent above, so growth starts at once.
                    if ((bN > 1 || ii > 0) && ii < nK1-1)
                    {
                        kCellSz *= ratio;
                    }
    
                    curZ += kCellSz;
                }
                output += "" + kCellSz + "          \n\n";
                System.out.println("**************************************************************************************");
                System.out.println("\n\n");
            } //for blocks
            System.out.println("" + output);
            return new Grid3D(m, n_rays, totalRays, x, y_new, z_new, 3, 0, 0, startZ_local, endZ_local, b);
        
        }
     //*************************************************************************************************************************

        public static Grid3D extrudeGridRadiallyFromCenter(double[] y, double[] z, double centerX, double centerY, double centerZ, double startPhi, double endPhi, int m, int n_rays,
                        int totalRays, BitSet b) {

           // Each point keeps its plan heading and its distance d from the centre, and is tilted
           // by phi toward +z. At phi 0 it stays in place; at 90° it lands above the centre at
           // height d. Example: d 2 at phi 30° gives a plan distance of about 1.732 and a height
           // of 1. Input z is a plan y coordinate, not a height.
           System.out.println("Sweep: extrudeGridRadiallyFromCenter");
           System.out.println("  Center: "+ centerX +","+ centerY +","+centerZ);
           System.out.println("  Phi: "+ startPhi +" , "+ endPhi);
           System.out.println("  iverts, jverts, kverts: "+ m +","+ n_rays +","+ totalRays);

           double startPhi_local  = Math.toRadians(startPhi);
           double endPhi_local = Math.toRadians(endPhi);
           double phi = startPhi_local;
           // Phi steps include both ends, as in the other sweeps. A point at the centre has d 0
           // and stays fixed in every copy.
           double deltaPhi = (endPhi_local - startPhi_local)/(totalRays-1);

           int x_max = m;
           int y_max = n_rays;
           int z_max = totalRays;
           int new_max = x_max*y_max*z_max;

           double[] x = new double[new_max];
           double[] y_new = new double[new_max];
           double[] z_new = new double[new_max];


           int data_loc = 0;
           for (int k = 0; k < z_max; k++) {
               for (int row = 0; row < y_max; row++) {
                   for (int col = 0; col < x_max; col++) {
                       int i = col + row*x_max;
                       double dx = (y[i] - centerX);
                       double dy = z[i] - centerY;
                       double d = Math.sqrt(dx*dx + dy*dy);
                       double theta = Math.atan2(dy, dx);

                       x[data_loc] = centerX + d*Math.cos(theta)*Math.cos(phi);
                       y_new[data_loc] = centerY + d*Math.sin(theta)*Math.cos(phi);
                       z_new[data_loc] = centerZ + d*Math.sin(phi);
                       data_loc++;

                   }
               }
               phi = phi + deltaPhi;
           }

           return new Grid3D(m, n_rays, totalRays, x, y_new, z_new, 3, 0, 0, 0, 0, b);
   }




    //*************************************************************************************************************************

     // extrude a 2-D grid along a polynomial space curve; ax, bx and cx hold the
     // coefficients of x, y and z, highest order first
     public static Grid3D extrudeGridSpaceCurve(double [] y, double [] z, double []ax, double []bx, double []cx,
             int order, double sstart, double send, int m, int n_rays, int totalRays, BitSet b) {

        // ax, bx and cx need order+1 entries each. The curve is evaluated at t = sstart + k*ds_rays
        // for copy k.
        System.out.println("Sweep: extrudeGridSpaceCurve");

        double ds_rays =  (send - sstart)/(totalRays-1);
        double s =  sstart;

        int i_max_new = m;
        int j_max_new = n_rays;
        int k_max_new = totalRays;

        //3D arrays are one dimensional arrays in computers
        int new_max   = i_max_new*j_max_new*k_max_new;

        // x and yNew are copies of the caller's y and z arrays. Each copy is built by moving the
        // previous one in place, so every copy carries
        // the rounding of the ones before it.
        double [] x = y.clone();
        double [] yNew = z.clone();
        double [] z2 = new double[x.length];
        for (int i=0; i< z2.length; i++) {
            z2[i] = 0.0;
        }

        double [] xNew   = new double[new_max];
        double [] yNew2   = new double[new_max];
        double [] zNew   = new double[new_max];

        double prevPt[] = new double[3];
        double pt2[] = new double[3];
        double pt1[] = new double[3];
        double currFNorm[] = new double[3];
        // Holds the powers of t for each term; it is reused for the curve point and for its
        // derivative.
        double slope[] = new double[order+1];
        
        // The previous curve point starts at the origin, so the first step moves the grid to the
        // curve point at sstart.
        pt2[0] = 0.0;
        pt2[1] = 0.0;
        pt2[2] = 0.0;

        // The starting tangent is +z, which is normal to the grid plane where z2 is 0.
        currFNorm[0] = 0.0;
        currFNorm[1] = 0.0;
        currFNorm[2] = 1.0;

        double vecPt[] = new double[3];
        
        int data_loc = 0;  // running index into the 3-D arrays
        for (int k = 0; k < k_max_new; k++) {
            double tNew = s + k*ds_rays;

            prevPt[0] = pt2[0];
            prevPt[1] = pt2[1];
            prevPt[2] = pt2[2];

            pt2[0] = 0.0;
            pt2[1] = 0.0;
            pt2[2] = 0.0;
            // point on the curve, j=0 is the highest order
            for (int j = 0; j <= order; j++) {
                slope[j] = Math.pow(tNew, order-j);
                pt2[0] += ax[j]*slope[j];
                pt2[1] += bx[j]*slope[j];
                pt2[2] += cx[j]*slope[j];
            }
                
            vecPt[0] = pt2[0]-prevPt[0];
            vecPt[1] = pt2[1]-prevPt[1];
            vecPt[2] = pt2[2]-prevPt[2];

            pt1[0] = currFNorm[0];
            pt1[1] = currFNorm[1];
            pt1[2] = currFNorm[2];

            // tangent of the curve
            currFNorm[0] = 0.0;
            currFNorm[1] = 0.0;
            currFNorm[2] = 0.0;
                
            // Derivative of the curve; for example, order 2 with ax {a,b,c} gives dx/dt = 2a*t +
            // b.
            for (int j = 0; j < order; j++) {
                slope[j] = Math.pow(tNew, order-j-1);
                currFNorm[0] += ax[j]*(order-j)*slope[j];
                currFNorm[1] += bx[j]*(order-j)*slope[j];
                currFNorm[2] += cx[j]*(order-j)*slope[j];
            }
        
            double localMagnitude = Math.sqrt((currFNorm[0]*currFNorm[0])+
                                              (currFNorm[1]*currFNorm[1])+
                                              (currFNorm[2]*currFNorm[2]));
             
            // Near-zero tangents are left unnormalised rather than divided by a tiny length.
            if (Math.abs(localMagnitude) > 1.0e-5) {
                currFNorm[0] /= localMagnitude;
                currFNorm[1] /= localMagnitude;
                currFNorm[2] /= localMagnitude;
            }
        
            // normal of the current and the previous tangent
            double pt0[] = new double[3];
            pt0[0] = currFNorm[1]*pt1[2] - currFNorm[2]*pt1[1];
            pt0[1] = -currFNorm[0]*pt1[2] + currFNorm[2]*pt1[0];
            pt0[2] = currFNorm[0]*pt1[1] - currFNorm[1]*pt1[0];
        
            double rotMag = Math.sqrt((pt0[0]*pt0[0])+
                                      (pt0[1]*pt0[1])+
                                      (pt0[2]*pt0[2]));
               
            if (Math.abs(rotMag) > 1.0e-5) {
                pt0[0] /= rotMag;
                pt0[1] /= rotMag;
                pt0[2] /= rotMag;
            }

            double c1 = pt0[0]*currFNorm[0] + pt0[1]*currFNorm[1] + pt0[2]*currFNorm[2];
            double c2 = pt0[0]*pt1[0] + pt0[1]*pt1[1] + pt0[2]*pt1[2];
            double theta = Math.acos(currFNorm[0]*pt1[0] +
                                     currFNorm[1]*pt1[1] +
                                     currFNorm[2]*pt1[2]);

            double[][] rotMat = VectorRotation.rotateAboutArbitraryAxis(currFNorm, pt1, vecPt);

            System.out.println("c1 = " + c1 + " and c2 = " + c2);
            System.out.println("angle = " + theta*180.0/Math.PI + " degrees");
            System.out.println("k = "+k+" vec   "+vecPt[0]+"     "+vecPt[1]+"     "+vecPt[2]);
            System.out.println("k = "+k+" pnor  "+pt1[0]+"     "+pt1[1]+"     "+pt1[2]);
            System.out.println("k = "+k+" cnor  "+currFNorm[0]+"     "+currFNorm[1]+"     "+currFNorm[2]);
            System.out.println("k = "+k+" nor   "+pt0[0]+"     "+pt0[1]+"     "+pt0[2]+"\n\n");
        
            for (int j = 0; j < j_max_new; j++) {
                for (int i = 0; i < i_max_new; i++) {

                    int p = i + j*i_max_new; // 0-based indexing
                   
                    // Each point is first shifted by the curve step and then multiplied by rotMat
                    // as (x, y, z, 1). The result replaces the point in place and is also copied
                    // to the output at data_loc.
                    x[p] += vecPt[0];
                    yNew[p] += vecPt[1];
                    z2[p] += vecPt[2];
        
                    double[] vecPt2 = VectorRotation.matrixVectorMultiplication(rotMat,
                            new double[] { x[p], yNew[p], z2[p], 1.0 });
        
                    x[p] = vecPt2[0];
                    yNew[p] = vecPt2[1];
                    z2[p] = vecPt2[2];
        
                    xNew[data_loc] = x[p];
                    yNew2[data_loc] = yNew[p];
                    zNew[data_loc] = z2[p];
        
                    data_loc++;
                }
            }
        }

        return new Grid3D(m, n_rays,
                totalRays, xNew, yNew2, zNew, 3, 0, 0, 0, 0, b);
                

     }

}
