/*
 * Reshapes part of a structured 2D grid around a circle of given centre and radius. The flat point
 * arrays arrive with i running fastest and are unpacked into [i][j] arrays. Chosen grid lines are
 * then rewritten as circular arcs, plus straight connectors to the untouched grid, and those
 * points are recorded in a fixed mask. The rewritten lines bound nine or six blocks, which are
 * passed as transposed [j][i] copies to TransfiniteInterpolator.doTransfinite2d; elliptic
 * smoothing then moves only unmasked points, and the result is packed back into the caller's flat
 * arrays. A small driver builds a uniform grid, morphs a half circle spanning 180 to 360 degrees
 * into it and writes plain and Tecplot point files.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.TransfiniteInterpolator;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class MorphedGrids {

  private MorphedGrids() {}

  /**
   * Full-circle entry point: forwards every argument to the int overload of morphing with
   * relaxation 0.8, so each smoothing update keeps 20 percent of the old position.
   */
  public static void morphFullCircle(double[] x, double[] y, int mx, int my,
                               int imin, int imidmin, int imid, int imidmax, int imax,
                               int jmin, int jmid, int jmax,
                               double xcen, double ycen, double radius,
                               int which) {
    morphing(x, y, mx, my, imin, imidmin, imid, imidmax, imax, jmin, jmid, jmax, xcen, ycen, radius, 0.8, which);
  }


  /**
   * Rewrites a 3 by 3 block layout so the four sides of the middle block become a full circle of
   * four 90 degree arcs, whose 225, 315, 45 and 135 degree corners are joined to the grid by
   * straight connectors, then fills and smooths the blocks. The i indices run imin, imidmin, imid,
   * imidmax and the j indices run imax, jmin, jmid, jmax, so imax is used as a j index throughout.
   * x and y must hold mx*my values, and adjacent indices must differ, since each difference is a
   * divisor. With which equal to 2 the connectors may move during smoothing; any other value pins
   * them.
   */
  public static void morphing(double[] x, double[] y,
                               int mx, int my,
                               int imin, int imidmin,
                               int imid,
                               int imidmax, int imax,
                               int jmin, int jmid, int jmax,
                               double xcen, double ycen, double radius, double p_relax, int which) {

    AcrSystem.out.println("ENTERS");
    
    double[][] gridx = new double[mx][my];
    double[][] gridy = new double[mx][my];
    boolean[][] fixed = new boolean[mx][my];

    // count equals i + j*mx, so i runs fastest and count ends at mx*my.
    int count = 0;
    for(int j = 0; j<my; j++) { 
      for(int i = 0; i<mx; i++) { 
        gridx[i][j] = x[count];
        gridy[i][j] = y[count];
        fixed[i][j] = false;
        count++;
      }
    }
    AcrSystem.out.println("count from the other method is " + count);

    /* start and end indices of the nine blocks handed to the transfinite interpolation */
    int[] b1A = {imin, imidmin, imid, imin, imidmin, imid, imin, imidmin, imid};
    // Entry k gives block k its i range b1A..b1B and j range b2A..b2B; blocks go row by row
    // through the j bands imax..jmin, jmin..jmid, jmid..jmax, each split into the i bands
    // imin..imidmin, imidmin..imid, imid..imidmax.
    int[] b2A = {imax, imax, imax, jmin, jmin, jmin, jmid, jmid, jmid};
    int[] b1B = {imidmin, imid, imidmax, imidmin, imid, imidmax, imidmin, imid, imidmax};
    int[] b2B = {jmin, jmin, jmin, jmid, jmid, jmid, jmax, jmax, jmax};

    // The start point is read before the loop below overwrites this column, so the connector runs
    // from the original point [imidmin][imax] to the circle.
    int initialX = imidmin;
    double initSx = gridx[initialX][imax];
    double initSy = gridy[initialX][imax];
    //find end point
    double newAngleDegrees = 270-45;

    double newAngleRadians = Math.toRadians(newAngleDegrees);

    // cos and sin of 225 degrees are both about -0.7071, so with radius 1 this point is
    // (xcen-0.7071, ycen-0.7071), the lower-left corner of the circle.
    double xcord = xcen + radius * Math.cos(newAngleRadians);
    double ycord = ycen + radius * Math.sin(newAngleRadians);

    /* straight line from the grid point to the 225 degree point of the circle */
    for(int gPt = imax;gPt < jmin+1;gPt++) {
      // Linear blend by index: gPt=imax gives the start point and gPt=jmin the circle point; e.g.
      // imax=35, jmin=40, gPt=37 gives (3*start + 2*end)/5. If jmin equals imax the divisor is
      // zero and the single point becomes NaN.
      gridx[initialX][gPt] = (initSx*(jmin-gPt) + xcord*(gPt-imax))/(jmin-imax);
      gridy[initialX][gPt] = (initSy*(jmin-gPt) + ycord*(gPt-imax))/(jmin-imax);
      // Connector points stay pinned unless which is 2, in which case smoothing may slide them.
      fixed[initialX][gPt] = (2 == which) ? false:true;
    }
    
    int initialY = jmin;
    initSx =  gridx[imin][initialY];
    initSy =  gridy[imin][initialY];

    // Second connector along row jmin, from the original [imin][jmin] to the same 225 degree
    // point, so both connectors meet the arc at [imidmin][jmin].
    for(int gPt = imin;gPt<imidmin+1;gPt++) {
      gridx[gPt][initialY] = (initSx*(imidmin-gPt)+ xcord*(gPt-imin))/(imidmin - imin);
      gridy[gPt][initialY] = (initSy*(imidmin-gPt)+ ycord*(gPt-imin))/(imidmin - imin);
      fixed[gPt][initialY] = (2 == which) ? false:true;
    }

    /* arc from 225 to 315 degrees */
    double diffAngle  = 90.0/(imid-imidmin);
    // Arc points are pinned for every value of which; with imid-imidmin=5 the step is 18 degrees,
    // giving 225, 243, ..., 315, so the last point lands on [imid][jmin].
    for(int i =0; i<imid-imidmin+1;i++) {
      double angle = Math.toRadians(225.0 + diffAngle*i);
      gridx[i+imidmin][initialY] = xcen + radius*Math.cos(angle);
      gridy[i+imidmin][initialY] = ycen + radius*Math.sin(angle);
      fixed[i+imidmin][initialY] = true;
    }
    
    initialX = imid;
    initSx = gridx[initialX][imax];
    initSy = gridy[initialX][imax];

    // xcord and ycord now hold the 315 degree point, which this column connector and the row
    // connector below both use.
    xcord = xcen + radius * Math.cos(Math.toRadians(315.0));
    ycord = ycen + radius * Math.sin(Math.toRadians(315.0));
    
    for(int i = imax;i<jmin+1;i++) {
      gridx[initialX][i] = (initSx*(jmin-i) + xcord*(i-imax))/(jmin-imax);
      gridy[initialX][i] =  (initSy*(jmin-i) + ycord*(i-imax))/(jmin-imax);
      fixed[initialX][i] = (2 == which)?false:true;
    }
    
    initSx = gridx[imidmax][initialY];
    initSy = gridy[imidmax][initialY];

    // The loop variable j walks i indices here; the blend is reversed, so j=imid gives the 315
    // degree point and j=imidmax gives the original [imidmax][jmin] read just above.
    for(int j =imid;j<imidmax+1;j++) {
      gridx[j][initialY] = (xcord*(imidmax-j) + initSx*(j-imid))/(imidmax-imid);
      gridy[j][initialY] = (ycord*(imidmax-j) + initSy*(j-imid))/(imidmax-imid);
      fixed[j][initialY] = (2 == which)?false:true;
    }

    initialY = jmid;
    initSx = gridx[imin][initialY];
    initSy = gridy[imin][initialY];

    double xEnd = xcen + radius * Math.cos(Math.toRadians(135.0));
    double yEnd = ycen + radius * Math.sin(Math.toRadians(135.0));

    // Row jmid left of the circle, from the original [imin][jmid] to the 135 degree point at
    // [imidmin][jmid].
    for (int gPt = imin; gPt < imidmin+1; gPt++) {
      gridx[gPt][initialY] = (initSx * (imidmin - gPt) + xEnd * (gPt - imin)) / (imidmin - imin);
      gridy[gPt][initialY] = (initSy * (imidmin - gPt) + yEnd * (gPt - imin)) / (imidmin - imin);
      fixed[gPt][initialY] = (2 == which)?false:true;
    }

    /* arc from 225 down to 135 degrees */
    diffAngle  = 90.0/(jmid-jmin);
    // Left side of the circle down column imidmin; with jmid-jmin=4 the step is 22.5 degrees,
    // running 225, 202.5, ..., 135.
    for(int i =0; i<jmid-jmin+1;i++) {
      double angle = Math.toRadians(225.0 - diffAngle*i);
      gridx[imidmin][i+jmin] = xcen + radius*Math.cos(angle);
      gridy[imidmin][i+jmin] = ycen + radius*Math.sin(angle);
      fixed[imidmin][i+jmin] = true;
    }

    /* arc from 135 down to 45 degrees */
    diffAngle  = 90.0/(imid-imidmin);
    // Top side along row jmid from 135 degrees at [imidmin][jmid] to 45 degrees at [imid][jmid];
    // it divides by imid-imidmin like the bottom arc, so both arcs have the same point count.
    for(int i =0; i<imid-imidmin+1;i++) {
      double angle = Math.toRadians(135.0 - diffAngle*i);
      gridx[i+imidmin][jmid] = xcen + radius*Math.cos(angle);
      gridy[i+imidmin][jmid] = ycen + radius*Math.sin(angle);
      AcrSystem.out.println("the points are " + gridx[i+imidmin][jmid] + " " + gridy[i+imidmin][jmid] + " 1");
      fixed[i+imidmin][jmid] = true;
    }

    /* arc from 315 up to 405 degrees */
    diffAngle  = 90.0/(jmid-jmin);
    for(int i =0; i<jmid-jmin+1;i++) {
      // 405 degrees is the same point as 45, so this right-side arc closes the circle at
      // [imid][jmid].
      double angle = Math.toRadians(315.0 + diffAngle*i);
      gridx[imid][i+jmin] = xcen + radius*Math.cos(angle);
      gridy[imid][i+jmin] = ycen + radius*Math.sin(angle);
      AcrSystem.out.println("the points are " + gridx[imid][i+jmin] + " " + gridy[imid][i+jmin] + " 2");
      fixed[imid][i+jmin] = true;
    }

    xEnd = xcen + radius*Math.cos(Math.toRadians(135.0));
    yEnd = ycen + radius*Math.sin(Math.toRadians(135.0));
    // The end point [imidmin][jmax] is read first; the loop's last step j=jmax rewrites it with
    // the same value, and j=jmid gives the 135 degree point.
    initSx = gridx[imidmin][jmax];
    initSy = gridy[imidmin][jmax];
    for(int j =jmid;j<jmax+1;j++) {
      gridx[imidmin][j] = (xEnd*(jmax-j) + initSx*(j-jmid))/(jmax-jmid);
      gridy[imidmin][j] = (yEnd*(jmax-j) + initSy*(j-jmid))/(jmax-jmid);
      fixed[imidmin][j] = (2 == which)?false:true;
    }

    xEnd = xcen + radius * Math.cos(Math.toRadians(45.0));
    yEnd = ycen + radius * Math.sin(Math.toRadians(45.0));
    initSx = gridx[imid][jmax];
    initSy = gridy[imid][jmax];

    // Connector up column imid from the 45 degree point to the original [imid][jmax].
    for (int gPt = jmid; gPt < jmax+1; gPt++) {
      gridx[imid][gPt] = (xEnd * (jmax - gPt) + initSx * (gPt - jmid)) / (jmax - jmid);
      gridy[imid][gPt] = (yEnd * (jmax - gPt) + initSy * (gPt - jmid)) / (jmax - jmid);
      AcrSystem.out.println("the points are " + gridx[imid][gPt] + " " + gridy[imid][gPt] +" " + "3");
      fixed[imid][gPt] = (2 == which)?false:true;
    }

    xEnd = xcen + radius * Math.cos(Math.toRadians(45.0));
    yEnd = ycen + radius * Math.sin(Math.toRadians(45.0));
    initSx = gridx[imidmax][jmid];
    initSy = gridy[imidmax][jmid];
    // Connector along row jmid from the 45 degree point to the original [imidmax][jmid]; like the
    // others, it clears the flag of its arc corner when which is 2.
    for (int gPt = imid; gPt < imidmax+1; gPt++) {
      gridx[gPt][jmid] = (xEnd * (imidmax - gPt) + initSx * (gPt - imid)) / (imidmax - imid);
      gridy[gPt][jmid] = (yEnd * (imidmax - gPt) + initSy * (gPt - imid)) / (imidmax - imid);
      AcrSystem.out.println("the points are " + gridx[gPt][jmid] + " " + gridy[gPt][jmid] + " " + gPt + " " + jmid + " " + imid + " " + imidmax);
      fixed[gPt][jmid] = (2 == which)?false:true;
    }

    // Connectors written after the arcs reset shared corner flags to false (e.g. the column
    // imidmin loop starting at j=jmid clears [imidmin][jmid]), so the four circle corners are
    // pinned again here.
    if(2 == which) {
      fixed[imidmin][jmin] = true;
      fixed[imidmin][jmid] = true;
      fixed[imid][jmin] = true;
      fixed[imid][jmid] = true;
    }

    // The interpolator is given [my][mx] copies, so the grid is transposed into them and
    // transposed back after all nine calls; the rewritten edges are already in these copies.
    double[][] Atemp = new double[my][mx];
    double[][] Btemp = new double[my][mx];
	
    for (int j = 0; j< mx;j++) {
      for (int i = 0; i<my;i++) {
        Atemp[i][j] = gridx[j][i];
        Btemp[i][j] = gridy[j][i];
      }
    }

    for (int i = 0; i < 9;i++) {
      AcrSystem.out.println("calling " +  b1A[i] + " " + b1B[i] + " " + b2A[i] + " " + b2B[i]);
      // Arguments go as i start, j start, i end, j end for block i.
      TransfiniteInterpolator.doTransfinite2d(Atemp, Btemp, b1A[i], b2A[i], b1B[i], b2B[i]);
    }
    /* Now copy the values of temp to the A and B */
    for (int i  = 0; i <mx;i++) {
      for (int j = 0; j<my;j++) {
        gridx[i][j] = Atemp[j][i];
        gridy[i][j] = Btemp[j][i];
      }
    }

    // Smooths points strictly inside i imin..imidmax and j imax..jmax for at most 10 sweeps; the
    // mask keeps arcs and pinned connectors in place.
    doEllipticSmoothing(gridx,gridy, imin, imax,imidmax,jmax,fixed,p_relax,10);
    // Packs the result back in the same i-fastest order, so the caller's arrays hold the morphed
    // grid.
    count = 0;
    for(int j = 0; j<my; j++) { 
      for(int i = 0; i<mx; i++) { 
        x[count] = gridx[i][j];
        y[count] = gridy[i][j];
        count++;
      }
    }
  }

  /**
   * Half-circle variant with six blocks. Flag true gives two i bands by three j bands, with the
   * left half from 90 to 270 degrees closed by a straight diameter down column imid. Flag false
   * gives three i bands by two j bands (imax..jmin, jmin..jmid), with the lower half from 180 to
   * 360 degrees closed by a diameter along row jmid, and jmax is never read. Edges are rewritten
   * before the arrays reach the interpolator and the smoother.
   */
  public static void morphing(double[] x, double[] y,
                              int mx, int my,
                              int imin, int imidmin,
                              int imid,
                              int imidmax, int imax,
                              int jmin, int jmid, int jmax,
                              double xcen, double ycen, double radius, double p_relax, boolean flag) {
    double[][] gridx = new double[mx][my];
    double[][] gridy = new double[mx][my];
    boolean[][] fixed = new boolean[mx][my];

    int count = 0;
    for(int j = 0; j<my; j++) { 
      for(int i = 0; i<mx; i++) { 
        gridx[i][j] = x[count];
        gridy[i][j] = y[count];
        fixed[i][j] = false;
        count++;
      }
    }
	
    int[] b1A = new int[6];
    int[] b1B = new int[6];
    int[] b2A = new int[6];
    int[] b2B = new int[6];

    // Fills the four six-entry tables; entry k gives block k its i range b1A..b1B and j range
    // b2A..b2B.
    assignIndex(b1A,b1B,b2A,b2B,imin,imidmin,imid,imidmax,imax,jmin,jmid,jmax,flag);
    modifyBlock(gridx,gridy,fixed,imin,imidmin,imid,imidmax,imax,jmin,jmid,jmax,xcen,ycen,radius,flag);

    double[][] Atemp = new double[my][mx];
    double[][] Btemp = new double[my][mx];
    /* call for transfinite */

    for (int j = 0; j< mx;j++) {
      for (int i = 0; i<my;i++) {
        Atemp[i][j] = gridx[j][i];
        Btemp[i][j] = gridy[j][i];
      }
    }

    for (int i = 0; i < 6; i++) {
      AcrSystem.out.println("calling " +  b1A[i] + " " + b1B[i] + " " + b2A[i] + " " + b2B[i]);
      TransfiniteInterpolator.doTransfinite2d(Atemp, Btemp, b1A[i], b2A[i], b1B[i], b2B[i]);
    }
    /* Now copy the values of temp to the A and B */
    for (int i  = 0; i <mx;i++) {
      for (int j = 0; j<my;j++) {
        gridx[i][j] = Atemp[j][i];
        gridy[i][j] = Btemp[j][i];
      }
    }
    // The smoothing box spans the first and last blocks: flag true gives i imin..imid and j
    // imax..jmax, flag false gives i imin..imidmax and j imax..jmid; only points strictly inside
    // move.
    int t1A = b1A[0];
    int t2A = b2A[0];
    int t2B = b2B[5];
    int t1B = (b1B[5] == 0) ? 0:b1B[5]; 
    doEllipticSmoothing(gridx,gridy,t1A,t2A,t1B,t2B,fixed,p_relax,10);
    count = 0;
    for(int j = 0; j<my; j++) { 
      for(int i = 0; i<mx; i++) { 
        x[count] = gridx[i][j];
        y[count] = gridy[i][j];
        count++;
      }
    }   
  }

  /**
   * Flag true: blocks 0, 2 and 4 take i imin..imidmin and blocks 1, 3 and 5 take imidmin..imid,
   * with pairs 0-1, 2-3 and 4-5 on the j bands imax..jmin, jmin..jmid and jmid..jmax. Flag false:
   * pairs 0-3, 1-4 and 2-5 share the i bands imin..imidmin, imidmin..imid and imid..imidmax;
   * blocks 0-2 use j imax..jmin and 3-5 use jmin..jmid. Both branches write every entry of all
   * four arrays.
   */
  private static void assignIndex(int[] b1A,int[] b1B,int[] b2A, int[] b2B,int imin, int imidmin,
                           int imid,
                           int imidmax, int imax,
                           int jmin, int jmid, int jmax, boolean flag) {
    if(flag) {
      b1A[4] = imin;
      b1A[2] = imin;
      b1A[0] = imin;
      b1A[5] = imidmin;
      b1A[3] = imidmin;
      b1A[1] = imidmin;
      
      b1B[4] = imidmin;
      b1B[2] = imidmin;
      b1B[0] = imidmin;
      b1B[5] = imid;
      b1B[3] = imid;
      b1B[1] = imid;
      
      b2A[1] = imax;
      b2A[0] = imax;
      
      b2A[3] = jmin;
      b2A[2] = jmin;
      
      b2A[5] = jmid;
      b2A[4] = jmid;
      
      b2B[1] = jmin;
      b2B[0] = jmin;
      
      b2B[3] = jmid;
      b2B[2] = jmid;
      
      b2B[5] = jmax;
      b2B[4] = jmax;
    } else {
      b1A[3] = imin;
      b1A[0] = imin;
      
      b1A[4] = imidmin;
      b1A[1] = imidmin;
      
      b1A[5] = imid;
      b1A[2] = imid;

      b1B[3] = imidmin;
      b1B[0] = imidmin;

      b1B[4] = imid;
      b1B[1] = imid;

      b1B[5] = imidmax;
      b1B[2] = imidmax;

      b2A[2] = imax;
      b2A[1] = imax;
      b2A[0] = imax;

      b2A[5] = jmin;
      b2A[4] = jmin;
      b2A[3] = jmin;

      b2B[2] = jmin;
      b2B[1] = jmin;
      b2B[0] = jmin;

      b2B[5] = jmid;
      b2B[4] = jmid;
      b2B[3] = jmid;
    }
  }

  /**
   * Rewrites the edges for the half-circle layouts and marks every rewritten point true in fixed,
   * so unlike the int overload no connector moves during smoothing. Each connector reads its
   * original end point before its loop overwrites the line, and each arc shares its corner points
   * with the connectors that meet it.
   */
  private static void modifyBlock(double[][] gridx,double[][] gridy, boolean[][] fixed, int imin,
                           int imidmin,
                           int imid,
                           int imidmax, int imax,
                           int jmin, int jmid, int jmax,
                           double xcen,double ycen, double radius, boolean flag) {

    if(flag) {
      int initialX = imidmin;
      double initSx = gridx[imidmin][imax];
      double initSy = gridy[imidmin][imax];
      double xcord = xcen + radius * Math.cos(Math.toRadians(225.0));
      double ycord = ycen + radius * Math.sin(Math.toRadians(225.0));

      /* straight line from the grid point to the 225 degree point of the circle */
      for(int gPt = imax;gPt < jmin+1;gPt++) {
        gridx[initialX][gPt] = (initSx*(jmin-gPt) + xcord*(gPt-imax))/(jmin-imax);
        gridy[initialX][gPt] = (initSy*(jmin-gPt) + ycord*(gPt-imax))/(jmin-imax);
        fixed[initialX][gPt] = true;
      }

      int initialY = jmin;
      initSx =  gridx[imin][initialY];
      initSy =  gridy[imin][initialY];

      for(int gPt = imin;gPt<imidmin+1;gPt++) {
        gridx[gPt][initialY] = (initSx*(imidmin-gPt)+ xcord*(gPt-imin))/(imidmin - imin);
        gridy[gPt][initialY] = (initSy*(imidmin-gPt)+ ycord*(gPt-imin))/(imidmin - imin);
        fixed[gPt][initialY] = true;
      }
      
      /* arc from 225 to 270 degrees */
      double diffAngle  = 45.0/(imid-imidmin);
      // 45/(imid-imidmin) spreads a quarter circle over the bottom edge, e.g. 5 intervals give 9
      // degree steps from 225 to 270.
      for(int i =0; i<imid-imidmin+1;i++) {
        double angle = Math.toRadians(225.0 + diffAngle*i);
        AcrSystem.out.println("the angle is " + Math.toDegrees(angle));
        gridx[i+imidmin][initialY] = xcen + radius*Math.cos(angle);
        gridy[i+imidmin][initialY] = ycen + radius*Math.sin(angle);
        fixed[i+imidmin][initialY] = true;
      }

      initSx = gridx[imid][imax];
      initSy = gridy[imid][imax];

      // This connector ends at the 270 degree point, which is also the bottom end of the diameter
      // written further down.
      xcord = xcen + radius * Math.cos(Math.toRadians(270.0));
      ycord = ycen + radius * Math.sin(Math.toRadians(270.0));
      for(int i = imax;i<jmin+1;i++) {
        gridx[imid][i] = (initSx*(jmin-i) + xcord*(i-imax))/(jmin-imax);
        gridy[imid][i] =  (initSy*(jmin-i) + ycord*(i-imax))/(jmin-imax);
        fixed[imid][i] = true;
      }

      initialY = jmid;
      initSx = gridx[imin][initialY];
      initSy = gridy[imin][initialY];
      double xEnd = xcen + radius * Math.cos(Math.toRadians(135.0));
      double yEnd = ycen + radius * Math.sin(Math.toRadians(135.0));

      for(int gPt = imin;gPt<imidmin+1;gPt++) {
        gridx[gPt][initialY] = (initSx*(imidmin-gPt)+ xEnd*(gPt-imin))/(imidmin - imin);
        gridy[gPt][initialY] = (initSy*(imidmin-gPt)+ yEnd*(gPt-imin))/(imidmin - imin);
        fixed[gPt][initialY] = true;
      }

      /* arc from 225 down to 135 degrees */
      diffAngle  = 90.0/(jmid-jmin);
      for(int i =0; i<jmid-jmin+1;i++) {
        double angle = Math.toRadians(225.0 - diffAngle*i);
        gridx[imidmin][i+jmin] = xcen + radius*Math.cos(angle);
        gridy[imidmin][i+jmin] = ycen + radius*Math.sin(angle);
        fixed[imidmin][i+jmin] = true;
      }

      /* arc from 135 down to 90 degrees */
      diffAngle  = 45.0/(imid-imidmin);
      // The top edge runs from 135 to 90 degrees, so it ends at [imid][jmid], the top end of the
      // diameter.
      for(int i =0; i<imid-imidmin+1;i++) {
        double angle = Math.toRadians(135.0 - diffAngle*i);
        gridx[i+imidmin][jmid] = xcen + radius*Math.cos(angle);
        gridy[i+imidmin][jmid] = ycen + radius*Math.sin(angle);
        fixed[i+imidmin][jmid] = true;
      }

      // -pi/2 and pi/2 are the bottom and top of the circle; the loop below sets column imid from
      // jmin to jmid to the straight line between them, e.g. centre (0,0), radius 1 and
      // jmid-jmin=4 give y = -1, -0.5, 0, 0.5, 1.
      double xStart = xcen + radius * Math.cos(-Math.PI/2);
      double yStart = ycen + radius * Math.sin(-Math.PI/2);
      xEnd = xcen + radius * Math.cos(Math.PI/2);
      yEnd = ycen + radius * Math.sin(Math.PI/2);
      AcrSystem.out.println("the points are " + xStart + " " + yStart + " " + xEnd + " " + yEnd);

      for(int j =jmin;j<jmid+1;j++) {
        gridx[imid][j] = (xStart*(jmid-j) + xEnd*(j-jmin))/(jmid-jmin);
        gridy[imid][j] = (yStart*(jmid-j) + yEnd*(j-jmin))/(jmid-jmin);
        fixed[imid][j] = true;
      }

      xStart = xcen + radius * Math.cos(Math.toRadians(135.0));
      yStart = ycen + radius * Math.sin(Math.toRadians(135.0));
      initSx = gridx[imidmin][jmax];
      initSy = gridy[imidmin][jmax];
      // Connector up column imidmin from the 135 degree point to the original [imidmin][jmax].
      for(int j =jmid;j<jmax+1;j++) {
        gridx[imidmin][j] = (xStart*(jmax-j) + initSx*(j-jmid))/(jmax-jmid);
        gridy[imidmin][j] = (yStart*(jmax-j) + initSy*(j-jmid))/(jmax-jmid);
        fixed[imidmin][j] = true;
      }

      xStart = xcen + radius * Math.cos(Math.toRadians(90.0));
      yStart = ycen + radius * Math.sin(Math.toRadians(90.0));
      initSx = gridx[imid][jmax];
      initSy = gridy[imid][jmax];
      // Connector up column imid from the top of the diameter to the original [imid][jmax].
      for(int j =jmid;j<jmax+1;j++) {
        gridx[imid][j] = (xStart*(jmax-j) + initSx*(j-jmid))/(jmax-jmid);
        gridy[imid][j] = (yStart*(jmax-j) + initSy*(j-jmid))/(jmax-jmid);
        fixed[imid][j] = true;
      }
    } else {
      // The lower half shares the two 225 degree connectors and the 225 to 315 degree arc with the
      // full-circle layout.
      int initialX = imidmin;
      double initSx = gridx[imidmin][imax];
      double initSy = gridy[imidmin][imax];
      double xcord = xcen + radius * Math.cos(Math.toRadians(225.0));
      double ycord = ycen + radius * Math.sin(Math.toRadians(225.0));

      /* straight line from the grid point to the 225 degree point of the circle */
      for(int gPt = imax;gPt < jmin+1;gPt++) {
        gridx[initialX][gPt] = (initSx*(jmin-gPt)     +   xcord  *  (gPt-imax ))/(jmin-imax);
        gridy[initialX][gPt] = (initSy*(jmin-gPt)     +   ycord  *  (gPt-imax ))/(jmin-imax);
        fixed[initialX][gPt] = true;
      }

      int initialY = jmin;
      initSx =  gridx[imin][initialY];
      initSy =  gridy[imin][initialY];

      for(int gPt = imin;gPt<imidmin+1;gPt++) {
        gridx[gPt][initialY] = (initSx*(imidmin-gPt)+ xcord*(gPt-imin))/(imidmin - imin);
        gridy[gPt][initialY] = (initSy*(imidmin-gPt)+ ycord*(gPt-imin))/(imidmin - imin);
        fixed[gPt][initialY] = true;
      }

      /* arc from 225 to 315 degrees */
      double diffAngle  = 90.0/(imid-imidmin);
      for(int i =0; i<imid-imidmin+1;i++) {
        double angle = Math.toRadians(225.0 + diffAngle*i);
        AcrSystem.out.println("the angle is " + Math.toDegrees(angle));
        gridx[i+imidmin][initialY] = xcen + radius*Math.cos(angle);
        gridy[i+imidmin][initialY] = ycen + radius*Math.sin(angle);
        fixed[i+imidmin][initialY] = true;
      }

      initSx = gridx[imid][imax];
      initSy = gridy[imid][imax];
      xcord = xcen + radius * Math.cos(Math.toRadians(315.0));
      ycord = ycen + radius * Math.sin(Math.toRadians(315.0));

      // Column imid from its original point at row imax down to the 315 degree point.
      for(int j =imax;j<jmin+1;j++) {
        gridx[imid][j] = (initSx*(jmin-j) + xcord*(j-imax))/(jmin-imax);
        gridy[imid][j] = (initSy*(jmin-j) + ycord*(j-imax))/(jmin-imax);
        fixed[imid][j] = true;
      }

      initSx =  gridx[imidmax][initialY];
      initSy =  gridy[imidmax][initialY];

      // Row jmin right of the arc, from the 315 degree point to the original [imidmax][jmin].
      for(int gPt = imid;gPt<imidmax+1;gPt++) {
        gridx[gPt][initialY] = (xcord*(imidmax-gPt)+ initSx*(gPt-imid))/(imidmax - imid);
        gridy[gPt][initialY] = (ycord*(imidmax-gPt)+ initSy*(gPt-imid))/(imidmax - imid);
        fixed[gPt][initialY] = true;
      }

      initialY = jmid;
      initSx = gridx[imin][initialY];
      initSy = gridy[imin][initialY];
      // 180 degrees is the left end of the diameter, where the row jmid connector ends.
      double xEnd = xcen + radius * Math.cos(Math.toRadians(180.0));
      double yEnd = ycen + radius * Math.sin(Math.toRadians(180.0));

      for(int gPt = imin;gPt<imidmin+1;gPt++) {
        gridx[gPt][initialY] = (initSx*(imidmin-gPt)+ xEnd*(gPt-imin))/(imidmin- imin);
        gridy[gPt][initialY] = (initSy*(imidmin-gPt)+ yEnd*(gPt-imin))/(imidmin- imin);
        fixed[gPt][initialY] = true;
      }

      /* arc from 225 down to 180 degrees */
      diffAngle  = 45.0/(jmid-jmin);
      // The left arc covers only 225 down to 180 degrees; 4 intervals give 11.25 degree steps.
      for(int i =0; i<jmid-jmin+1;i++) {
        double angle = Math.toRadians(225.0 - diffAngle*i);
        gridx[imidmin][i+jmin] = xcen + radius*Math.cos(angle);
        gridy[imidmin][i+jmin] = ycen + radius*Math.sin(angle);
        fixed[imidmin][i+jmin] = true;
      }

      // Row jmid between imidmin and imid becomes the diameter from 180 to 0 degrees; with centre
      // (0,10), radius 1.125 and 5 intervals, gPt=imidmin+2 gets x = (3*(-1.125) + 2*1.125)/5 =
      // -0.225 and y about 10.
      double xStart = xcen + radius * Math.cos(Math.PI);
      double yStart = ycen + radius * Math.sin(Math.PI);
      xEnd = xcen + radius * Math.cos(0.0);
      yEnd = ycen + radius * Math.sin(0.0);
      for(int gPt = imidmin;gPt<imid+1;gPt++) {
        gridx[gPt][initialY] = (xStart*(imid - gPt)+ xEnd*(gPt-imidmin))/(imid- imidmin);
        gridy[gPt][initialY] = (yStart*(imid - gPt)+ yEnd*(gPt-imidmin))/(imid- imidmin);
        fixed[gPt][initialY] = true;
      }

      /* arc from 315 up to 360 degrees */
      diffAngle  = 45.0/(jmid-jmin);
      for(int i =0; i<jmid-jmin+1;i++) {
        // The right arc climbs from 315 to 360 degrees and ends at the right end of the diameter,
        // [imid][jmid].
        double angle = Math.toRadians(315.0 + diffAngle*i);
        gridx[imid][i+jmin] = xcen + radius*Math.cos(angle);
        gridy[imid][i+jmin] = ycen + radius*Math.sin(angle);
        fixed[imid][i+jmin] = true;
      }

      xStart = xcen + radius * Math.cos(0.0);
      yStart = ycen + radius * Math.sin(0.0);
      // Connector from the 0 degree point to the original [imidmax][jmid].
      initSx = gridx[imidmax][jmid];
      initSy = gridy[imidmax][jmid];
      for(int gPt = imid;gPt<imidmax+1;gPt++) {
        gridx[gPt][jmid] = (xStart*(imidmax - gPt)+ initSx*(gPt-imid))/(imidmax- imid);
        gridy[gPt][jmid] = (yStart*(imidmax - gPt)+ initSy*(gPt-imid))/(imidmax- imid);
        fixed[gPt][jmid] = true;   
      }
    }  
  }

  /**
   * Relaxes unmasked points strictly inside i t1A..t1B and j t2A..t2B. Each sweep updates in
   * place, j outer and i inner, so later points use neighbours already moved in the same sweep.
   * Masked points never move but serve as neighbours. Sweeping stops after p_numLoops sweeps, or
   * earlier once a whole sweep's summed residual falls below 1e-6.
   */
  private static void doEllipticSmoothing(double[][] gridx,
                                     double[][] gridy,
                                     int t1A,
                                     int t2A,
                                     int t1B,
                                     int t2B,
                                     boolean[][] fixed,
                                     double p_relax,
                                     int p_numLoops) {

    for(int tv = 0; tv < p_numLoops; tv++) {
      double locRMS = 0.0;

      for(int j = t2A+1; j < t2B; j++) {
        for(int i = t1A+1; i < t1B; i++) {
          if(!fixed[i][j]) {
            // Central differences: rx and ry along i, sx and sy along j; z and r are the cross
            // differences of x and y.
            double rx = 0.5*(gridx[i+1][j] - gridx[i-1][j]);
            double ry = 0.5*(gridy[i+1][j] - gridy[i-1][j]);
            double sx = 0.5*(gridx[i][j+1] - gridx[i][j-1]);
            double sy = 0.5*(gridy[i][j+1] - gridy[i][j-1]);
            double z = 0.25*(gridx[i+1][j+1] + gridx[i-1][j-1] - gridx[i+1][j-1] - gridx[i-1][j+1]);
            double r = 0.25*(gridy[i+1][j+1] + gridy[i-1][j-1] - gridy[i+1][j-1] - gridy[i-1][j+1]);

            // d11 and d22 are the squared lengths of the i and j tangents and d12 is their dot
            // product; d22 weights the i neighbours and d11 the j neighbours.
            double d11 = rx*rx + ry*ry;
            double d22 = sx*sx + sy*sy;
            double d12 = rx*sx + ry*sy;

            double j11 = rx*sy - sx*ry;
            double j11Sq = j11*j11;

            // These second differences use the point before it moves and feed only the residual.
            double rxx = gridx[i+1][j] + gridx[i-1][j] - 2.0*gridx[i][j];
            double ryy = gridy[i+1][j] + gridy[i-1][j] - 2.0*gridy[i][j];
            double sxx = gridx[i][j+1] + gridx[i][j-1] - 2.0*gridx[i][j];
            double syy = gridy[i][j+1] + gridy[i][j-1] - 2.0*gridy[i][j];

            /* compute the new point for elliptic smoothing; the control function terms are zero */
            double normFactor = 2.0*(d11 + d22);

            // Solving the discrete equation for the centre point gives this weighted average; e.g.
            // d11=d22=1, d12=0, i neighbours 0 and 2 and j neighbours 1 and 1 give (2+2)/4 = 1. If
            // both tangents vanish, normFactor is zero and the point becomes NaN.
            double newX = (d22*(gridx[i+1][j] + gridx[i-1][j]) + d11*(gridx[i][j+1] + gridx[i][j-1])
                + d22*0.0*rx + d11*0.0*sx - 2.0*d12*z) / normFactor;
            double newY = (d22*(gridy[i+1][j] + gridy[i-1][j]) + d11*(gridy[i][j+1] + gridy[i][j-1])
                + d22*0.0*ry + d11*0.0*sy - 2.0*d12*r) / normFactor;

            // p_relax 0.5 moves the point half way, so old 1.0 and new 2.0 give 1.5; 1.0 takes the
            // new point outright.
            gridx[i][j] = p_relax * newX + (1.0 - p_relax) * gridx[i][j];
            gridy[i][j] = p_relax * newY + (1.0 - p_relax) * gridy[i][j];
            // Absolute residuals of both coordinates at the old position, summed only for the
            // stopping test.
            locRMS += Math.abs(d22*(rxx + 0.0*rx) + d11*(sxx + 0.0*sx) - 2.0*d12*z)
                + Math.abs(d22*(ryy + 0.0*ry) + d11*(syy + 0.0*sy) - 2.0*d12*r);
          }
        }
      }

      if(locRMS < 1e-06) { break;}
    }
  }

  /**
   * Packs the [i][j] arrays i-fastest, runs the flag-false morph with preset indices and unpacks
   * the result in place. The blocks span i 5..10, 10..15, 15..20 and j 35..40, 40..44, with
   * imax=35 serving as the j start, so the grid needs at least 21 columns and 45 rows; jmax=39 is
   * not read.
   */
  private static void callMorphing(double[][] x, double[][] y) {

    int count = 0;
    double[] x1 = new double[x[0].length*x.length];
    double[] y1 = new double[x[0].length*x.length];
    for (int j = 0; j < x[0].length;j++) {
      for (int i = 0; i < x.length;i++) {
        x1[count] = x[i][j];
        y1[count] = y[i][j];
        count++;
      }
    }
	
    AcrSystem.out.println("hello");

    AcrSystem.out.println("calling morphing");
    // The arcs step 90/5 = 18 degrees along row 40 and 45/4 = 11.25 degrees up columns 10 and 15,
    // and smoothing covers i 6..19 and j 36..43.
    MorphedGrids.morphing(x1, y1, x.length, x[0].length, 5, 10,
                          15 , 20, 35,
                          40 , 44, 39,
                          0.0, 10, 1.125,
                          0.5,
                          false);
    count = 0;
    for (int j = 0; j < x[0].length;j++) {
      for (int i = 0; i < x.length;i++) {
        x[i][j] = x1[count];
        y[i][j] = y1[count];
        count++;
      }
    }
  }

  /**
   * Writes two files named from a fixed base plus 1: a .grd file with "nx ny" on its first line,
   * then every x value and then every y value, one per line with i fastest; and a .dat file in
   * Tecplot POINT layout with one "x y" pair per line in the same order.
   */
  private static void printFile(double[][] x, double[][] y) {
    String strFace = "/home/gridtest/testing/morphed";
    String strFaceVar = ".grd";
    String strFaceData = ".dat";
    String space = " ";
    BufferedWriter bw ,bw1;
    try {
      bw = new BufferedWriter(new FileWriter(strFace + (Integer.toString(1)) + strFaceVar));
      bw1 = new BufferedWriter(new FileWriter(strFace + (Integer.toString(1)) + strFaceData));
      String m1 = "";
      String m = "";
      m1 = x.length+space+x[0].length;
      bw.write(m1,0,m1.length());
      bw.write("\n");
      for(int i = 0;i< x[0].length;i++) {
        for(int j = 0; j<x.length;j++) {
          m = " "+x[j][i];
          bw.write(m,0,m.length());
          bw.write("\n");
        }
      }
      for(int i = 0;i< x[0].length;i++) {
        for(int j = 0; j<x.length;j++) {
          m = " "+y[j][i];
          bw.write(m,0,m.length());
          bw.write("\n");
        }
      }

      // Tecplot point data
      String B1 = "VARIABLES = \"X\", \"Y\"";
      bw1.write(B1,0,B1.length());
      bw1.write("\n");
      B1 = "ZONE I = "+x.length+", J = "+x[0].length+", F = POINT";
      bw1.write(B1,0,B1.length());
      bw1.write("\n");
      // Counts the written points, which ends at mx*my.
      int i = 0;
      for(int j = 0; j < x[0].length; j++) {
        for(int k = 0; k < x.length; k++) {
          B1 = x[k][j]+space+y[k][j];
          bw1.write(B1,0,B1.length());
          bw1.write("\n");
          i++;
        }
      }
      AcrSystem.out.println("count is "+i);
      bw.close();
      bw1.close();
    } catch(Exception I) {
      I.printStackTrace();
    }
  }

  /**
   * Builds a 25 by 45 uniform grid over [-10,10] in both directions, so dx = 20/24 ≈ 0.833 and dy
   * = 20/44 ≈ 0.455, then morphs it and writes the files.
   */
  public static void main(String[] args) {
    double startXmin = -10;
    double startYmin = -10;
    double startXmax =  10;
    double startYmax = 10;
    //Mx from 0 to 24
    //My from 0 to 44
    double dx = (startXmax - startXmin)/(25-1);
    double dy = (startYmax - startYmin)/(45-1);
    double[][] x = new double[25][45];
    double[][] y = new double[25][45];
    for(int i = 0; i<25;i++) {
      for(int j = 0; j<45;j++) {
        // x depends only on i and y only on j, so rows 40 and 44 lie at y ≈ 8.18 and y = 10, near
        // the circle centre at height 10.
        x[i][j] = dx * i + startXmin;
        y[i][j] = dy * j + startYmin;
      }
    }
    AcrSystem.out.println("calling printfile ");
    
    callMorphing(x,y);
    printFile(x,y);
  }
}
