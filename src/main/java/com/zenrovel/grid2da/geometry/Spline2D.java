package com.zenrovel.grid2da.geometry;
import com.zenrovel.xyplotter.geometry.BoundingBox;

import com.zenrovel.grid2da.graphics2d.DisplayObject;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.MatrixSolvers;
import com.zenrovel.utils.OutputFormat;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observable;
import java.util.Random;
import java.util.Vector;

public final class Spline2D extends BasicShape2D {

    int _degree;       // degree of the curve
    int _nK;           // number of knots
    int _nC;           // number of control points
    int _nF;           // number of fit (interpolate) points
    double[] _knots;      // set of parametric knots
    /**
     * x and y parts of the control points.
     * the convex hull of the control points contain the curve
     */
    double[] _controlX;
    double[] _controlY;
    double[] _fitX;       // x and y parts of the points that the curve is to go through.
    double[] _fitY;

    double[] _chordVector; // the vector of chord points by which to get the knot points
    double _knotLength;
    /**
     * Set to 1 to 4 by the matching constructor and written by writeXMLFormat. It stays -1 for the
     * no-argument constructor.
     */
    int _splineOption = -1;

    public SplineDisplayObject _d0 = null;

    boolean _closed;

    double _startTangent[];
    double _endTangent[];

    /**
     * Number of straight pieces used when sampling the curve for bounds, distance, cutting,
     * intersection, length and drawing.
     */
    public int _nsegs=1024;

    public Spline2D() {
    }

    /**
     * Arrays are kept as passed, so later changes to the caller's arrays change this curve. The
     * first nKnotPnts entries of knots define the parameter range.
     */
    public Spline2D(int degree,
               int nKnotPnts,
               int nControlPnts,
               int nFitPnts,
               double[] knots,
               double[] controlX,
               double[] controlY,
               double[] fitX,
               double[] fitY,
               boolean closed) {
        System.out.println("\nSpline2D option #1\n");
        _splineOption=1;

        _degree = degree;
        _nK = nKnotPnts;
        _nC = nControlPnts;
        _nF = nFitPnts;

        _knots = knots;
        _knotLength = _knots[_nK - 1] - _knots[0];
        _controlX = controlX;
        _controlY = controlY;
        _fitX = fitX;
        _fitY = fitY;

        _closed = closed;
    }

    /**
     * Interpolating spline through the fit points, with as many control points as fit points. The
     * chord vector must exist before getKnotVector, and the knots before getControlPoints, because
     * each step reads the result of the one before.
     */
    public Spline2D(int degree, double[] fitX, double[] fitY) {
        System.out.println("\nSpline2D option #2\n");
        _splineOption=2;

        _degree = degree;

        _fitX = fitX;
        _fitY = fitY;

        _nF = _fitX.length;
        _nC = _nF;

        _chordVector = getChordVector();

        // nK is redefined in getKnotVector
        getKnotVector();

        _knotLength = _knots[_nK - 1] - _knots[0];

        getControlPoints();
    }


    // if this is constructed with a start and end tangent, the following is used:

    public Spline2D(int degree, double[] fitX, double[] fitY, double[] startTangent, double[] endTangent) {
        System.out.println("\nSpline2D option #3\n");
        _splineOption=3;

        _degree = degree;

        _fitX = fitX;
        _fitY = fitY;

        _nF = _fitX.length;
        _nC = _nF + 2;

        _startTangent = startTangent;
        _endTangent = endTangent;

        _chordVector = getChordVector();

        getKnotVector2();

        _knotLength = _knots[_nK - 1] - _knots[0];

        getControlPoints2();
    }

    /**
     * The given points serve as both control and fit points. The knot spacing follows their chord
     * lengths.
     */
    public Spline2D(int nDegree, double[] controlPtX, double[] controlPtY, boolean fClose) {
        System.out.println("\nSpline2D option #4\n");
        _splineOption=4;

        _degree = nDegree;

        _controlX = controlPtX;
        _controlY = controlPtY;

        // make the fit points the control points

        _fitX = controlPtX;
        _fitY = controlPtY;

        _nC = controlPtX.length;
        _nF = _nC;

        double[] startTangent = new double[2];

        _chordVector = getChordVector();

        // knot intervals depend on point separation ie. chord vector
        getKnotVector();

        _knotLength = _knots[_nK - 1] - _knots[0];

    }

    public static Spline2D makeSpline2D(int degree,
                                         int numKnots,
                                         int numControlPts,
                                         int numFitPts,
                                         double[] knots,
                                         double[] controlX,
                                         double[] controlY,
                                         double[] fitX,
                                         double[] fitY,
                                         boolean closed) {
        return new Spline2D(degree, numKnots, numControlPts, numFitPts, knots, controlX, controlY, fitX, fitY, closed);
    }

    public static Spline2D makeSpline2D(int degree, double[] fitX, double[] fitY, double[] startTangent, double[] endTangent) {

        Spline2D s = new Spline2D(degree, fitX, fitY, startTangent, endTangent);

        // evaluate the first derivatives at both ends of the new spline

        double[][] cDs = new double[2][2];       // matrix with all the derivs in it.

        s.curveDerivs(0.0, 1, cDs);
        s.curveDerivs(1.0, 1, cDs);

        return s;
    }

    // takes all points and creates a spline with them
    public static Spline2D makeSpline2D(int nDeg, double[] fitX, double[] fitY) {
        return new Spline2D(nDeg, fitX, fitY);
    }

    // uses the given points as control points
    public static Spline2D makeSpline2D(int nDeg, double[] controlPtX, double[] controlPtY, boolean fClose) {
        return new Spline2D(nDeg, controlPtX, controlPtY, fClose);
    }

    // normalized chord-length parameters of the fit points
    public double[] getChordVector() {

        // Needs at least two fit points. With one point, n is 0 and entry 0 is overwritten with
        // 1.0.
        int n = _nF - 1;        // number of intervals

        double[] chordVector = new double[n + 1]; // chord length from start point to i.

        double[] increment = new double[n];

        // Worked example: points (0,0),(3,4),(-1,4),(-4,0),(-4,-3) give steps 5, 4, 5, 3 with a
        // total of 17. The parameters are 0, 5/17, 9/17, 14/17 and 1.
        chordVector[0] = 0.0;
        // The last entry is set to exactly 1.0 rather than summed, so rounding cannot leave the
        // last fit parameter short of the end knot. The loop below fills only entries 1 to n - 1.
        chordVector[n] = 1.0;

        double dx = 0.0, dy = 0.0;

        double LengthOfCurve = 0;

        OutputFormat o = new OutputFormat();

        for (int i = 0; i < n; i++) { // for each interval
            dx = _fitX[i + 1] - _fitX[i];          // get deltas for each axis
            dy = _fitY[i + 1] - _fitY[i];

            increment[i] = Math.sqrt(dx * dx + dy * dy);        // add in quadrature
            LengthOfCurve = LengthOfCurve + increment[i];
        }

        for (int i = 1; i < n; i++) {
            // If all fit points coincide, LengthOfCurve is 0 and the interior entries become NaN.
            chordVector[i] = chordVector[i - 1] + increment[i - 1] / (LengthOfCurve);
        }

        return chordVector;
    }

    // number of knots = (number of control points + degree + 1)
    //                        or
    //        number of knots = (degree + 1) + (number of fit points - 1 - degree) + (degree + 1)
    public void getKnotVector() {
        int j;
        int k;

        // This equals _nF + _degree + 1, so there is one knot more than control points plus
        // degree. Degree 3 with 5 fit points gives 9 knots: 0,0,0,0,k,1,1,1,1.
        int nKnots = 2 * (_degree + 1) + (_nF - 1 - _degree);

        _nK = nKnots;
        _knots = new double[nKnots];

        for (j = 0; j <= _degree; j++) {
            _knots[j] = 0.0;
            _knots[nKnots - 1 - j] = 1.0;
        }

        // interior knots are averages of the chord parameters
        for (j = 1; j <= _nF - 1 - _degree; j++) {
            double sum = 0.0;

            for (k = j; k <= (j + _degree - 1); k++) {
                sum = sum + _chordVector[k];
            }

            double avg = sum / _degree;

            _knots[_degree + j] = avg;
        }
    }

    // this is going to set up the additional needed knots on either side

    public void getKnotVector2() {
        int j;
        int k;

        // Two more knots than getKnotVector, matching the two extra control points (_nC = _nF +
        // 2). Degree 3 with 5 fit points gives 11 knots.
        int nKnots = 2 * (_degree + 1) + (_nF - 1 - _degree) + 2;

        _nK = nKnots;
        _knots = new double[nKnots];

        for (j = 0; j <= _degree; j++) {
            _knots[j] = 0.0;
            _knots[nKnots - 1 - j] = 1.0;
        }


        // Averaging starts at chord index 0 and fills knots _degree + 1 onward. For the 5-point
        // example the interior knots are 14/51, 28/51 and 40/51.
        for (j = 0; j <= _nF - 1 - _degree + 1; j++) {
            double sum = 0.0;

            for (k = j; k <= (j + _degree - 1); k++) {
                sum = sum + _chordVector[k];
            }

            double avg = sum / _degree;

            _knots[_degree + j + 1] = avg;
        }
    }


    public void getKnotVector3() {
        int j;
        int k;

        int nKnots = 2 * (_degree + 1) + (_nF - 1 - _degree) + 2;

        _nK = nKnots;
        _knots = new double[nKnots];

        for (j = 0; j <= _degree; j++) {
            _knots[j] = 0.0;
            _knots[nKnots - 1 - j] = 1.0;
        }

        // Sized like getKnotVector2, but the interior loop writes only indices _degree + 1 to _nF
        // - 1.
        for (j = 1; j <= _nF - 1 - _degree; j++) {  // this is the difference
            double sum = 0.0;

            for (k = j; k <= (j + _degree - 1); k++) {
                sum = sum + _chordVector[k];
            }

            double avg = sum / _degree;

            _knots[_degree + j] = avg;
        }
    }

    // solve for the control points so that the curve passes through the fit points
    public void getControlPoints() {

        int numberofcontrolpoints = (_nF - 1);   // the fit points, control points

        double[][] Matrix_N = new double[numberofcontrolpoints + 1][numberofcontrolpoints + 1];

        // Since _nK = _nF + _degree + 1, m is _nK - 1, the index of the last knot.
        // oneBasisFunction needs this index for its end case.
        int m = numberofcontrolpoints + _degree + 1;  // index of the last knot

        int i, j;

        // Row i states that the curve at fit parameter u_i equals fit point i. The square system
        // then yields one control point per fit point.
        for (i = 0; i <= numberofcontrolpoints; i++) { // for each fit point

            double u = _chordVector[i];

            findKnotSpan(_nC - 1, u);

            double[] N = new double[numberofcontrolpoints + 1];

            // retrieve the basis function for point j at parameter u
            for (j = 0; j <= numberofcontrolpoints; j++) {
                double test = oneBasisFunction(m, j, u);

                Matrix_N[i][j] = test;   // set up the N matrix for all precalced fit points
            }                 // and all precalced control points
        }  // with Chord Vector u's

        _controlX = MatrixSolvers.GaussElimination(Matrix_N, _fitX);
        _controlY = MatrixSolvers.GaussElimination(Matrix_N, _fitY);

        // test basis function

        for (int l = 0; l <= numberofcontrolpoints; l++) {
            double testX = 0;
            double testY = 0;

            // P = sum of control point at L times the j'th basis function at parameter u
            // .. sum of the N*P
            for (int n = 0; n <= numberofcontrolpoints; n++) {
                testX += Matrix_N[l][n] * _controlX[n];
                testY += Matrix_N[l][n] * _controlY[n];
            }
        }

    }

    // same method again, except this time the start/end tangents are added

    public void getControlPoints2() {

        int last = _nF - 1;   // the fit points, control points

        // Two more rows than fit points. Rows 1 and last + 1 hold the end tangent conditions, and
        // the other rows hold the interpolation conditions.
        double[][] Matrix_N = new double[last + 3][last + 3];

        int m = last + _degree + 3;  // index of the last knot

        int i, j;
        int cvIndex = 0;

        // cvIndex advances only on interpolation rows. Fit point 0 goes to row 0, fit point 1 to
        // row 2, and so on, up to the last fit point in row last + 2.
        for (i = 0; i <= last + 2; i++) { // for each fit point plus the 2 added

            // For a clamped curve, C'(0) = _degree/_knots[_degree + 1] · (P1 - P0). This row
            // encodes P1 - P0, and the right side below supplies the tangent scaled by
            // _knots[_degree + 1]/_degree.
            if (i == 1) {

                Matrix_N[i][0] = -1.0;
                Matrix_N[i][1] = 1.0;
                for (int k = 2; k <= last + 2; k++) {
                    Matrix_N[i][k] = 0.0;
                }

            } else {
                if (i == last + 1) {
                    Matrix_N[i][last + 1] = -1.0;
                    Matrix_N[i][last + 2] = 1.0;
                    for (int k = 0; k <= last; k++) {
                        Matrix_N[i][k] = 0.0;
                    }

                } else {
                    double u = _chordVector[cvIndex];
                    findKnotSpan(_nC - 1, u);

                    double[] N = new double[last + 1];

                    // retrieve the basis function for point j at parameter u
                    for (j = 0; j <= last + 2; j++) {
                        double test = oneBasisFunction(m, j, u);

                        Matrix_N[i][j] = test;   // set up the N matrix for all precalced fit points
                    }                 // and all precalced control points

                    cvIndex++;

                }
            }
        }  //  i <= last+2

        // set up the system of equations, add the tangents
        // fit x and y are put in to solve Matrix_X and Matrix_Y

        int f = 0;        // degree plays no part in the ordering of the fit points
        OutputFormat o = new OutputFormat();

        double[] Matrix_X = new double[last + 3];           // default initialization to 0
        double[] Matrix_Y = new double[last + 3];
        for (j = 0; j <= last + 2; j++) {
            if (j == 1) {
                // For the 11-knot example, _knots[4] is 14/51, so this entry is 14/51 · tangent /
                // 3.
                Matrix_X[j] = _knots[_degree + 1] * _startTangent[0] / (_degree);
                Matrix_Y[j] = _knots[_degree + 1] * _startTangent[1] / (_degree);

            } else {
                if (j == last + 1) {
                    Matrix_X[j] = (1.0 - _knots[m - _degree - 1]) * _endTangent[0] / _degree;
                    Matrix_Y[j] = (1.0 - _knots[m - _degree - 1]) * _endTangent[1] / _degree;

                } else {      // load the fit points x's and y's

                    Matrix_X[j] = _fitX[f];
                    Matrix_Y[j] = _fitY[f];
                    f++;
                }
            }
        }
        _controlX = MatrixSolvers.GaussElimination(Matrix_N, Matrix_X);
        _controlY = MatrixSolvers.GaussElimination(Matrix_N, Matrix_Y);

        // test basis function

        for (int l = 0; l <= last + 2; l++) {
            if (l != 1 && l != last + 1) {
                double testX = 0;
                double testY = 0;

                // P = sum of control point at L times the j'th basis function at parameter u
                //.. sum of the N*P
                for (int k = 0; k <= last + 2; k++) {
                    testX = testX + (Matrix_N[l][k] * _controlX[k]);
                    testY = testY + (Matrix_N[l][k] * _controlY[k]);
                }
            }
        }
    }  // end getControlPoints2

    public void testGaussElimination() {
        int size = 5;
        double[] X = new double[size];
        double[][] M = new double[size][size];
        double[] vect = new double[size];

        Random r = new Random();

        for (int i = 0; i < size; i++) {
            X[i] = r.nextDouble();
            for (int j = 0; j < size; j++) {
                M[i][j] = r.nextDouble();
            }
        }
        for (int i = 0; i < size; i++) {
            vect[i] = 0.0;
            for (int j = 0; j < size; j++) {
                vect[i] += M[i][j] * X[j];
            }
        }
        MatrixSolvers.GaussElimination(M, vect);
    }

    public void addKeyPointsToGeometry(Geometry2D geom) {
        int kIdx[] = new int[2];
        // Only the first and last fit points become key points. With a single fit point, both
        // indices come from that point.
        for (int i = 0; i < _nF; i++) {
            if (i == 0)
                kIdx[0] = geom.addKeyPoint(_fitX[i], _fitY[i]);
            if (i == (_nF - 1))
                kIdx[1] = geom.addKeyPoint(_fitX[i], _fitY[i]);
        }
        setKeyPoints(kIdx);
    }

    /**
     * t is an offset from the first knot, so t = 0 is the start and t = _knotLength is the end.
     */
    public double X(double t) throws AcrGeometryException {
        double u = _knots[0] + t;
        double[] p = new double[2];
        curvePoint(u, p);
        return p[0];
    }

    public double Y(double t) throws AcrGeometryException {
        double u = _knots[0] + t;
        double[] p = new double[2];
        curvePoint(u, p);
        return p[1];
    }

    public void adjustBoundingBox(BoundingBox b) {
        double t = _knotLength;

        // For knots 0 to 1 and 1024 segments, the samples are 1/1024 apart.
        double delta = t / _nsegs;
        for (int i = 0; i <= _nsegs; i++) {
            t = Math.min(_knots[0] + delta * i, _knots[_nK - 1]);
            double[] p = {0.0, 0.0};
            curvePoint(t, p);
            b.adjust(p[0], p[1]);
        }
    }

    // note: the return of a negative or positive value distinguishes
    // the direction of the proximal point to the given one

    public double distanceToPoint3(double x, double y) {
        double md = 1.0e30;
        int nsegs = _nsegs;
        double delta = _knotLength / nsegs;

        for (int i = 0; i < nsegs; i++) {
            double t0 = delta * i;
            double t1 = delta * (i + 1);
            double[] p0 = new double[2];
            double[] p1 = new double[2];
            curvePoint(t0, p0);
            curvePoint(t1, p1);
            double x0 = p0[0];
            double y0 = p0[1];
            double x1 = p1[0];
            double y1 = p1[1];
            double[] p = {0.0, 0.0};
            String sd = "";
            double L = (x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0);
            // tt is the projection of (x, y) onto the chord: (P - P0)·(P1 - P0)/|P1 - P0|². The
            // 1.0e-200 keeps a zero-length chord from dividing by zero; it then gives tt = 0.
            double tt = ((x0 * x0 + y0 * y0 - x0 * x1 - y0 * y1 + x * (x1 - x0) + y * (y1 - y0)) / (L + 1.0e-200));

            // Clamping tt to [0, 1] keeps the nearest point on the chord itself, not on its
            // extension.
            tt = Math.min(1.0, tt);
            tt = Math.max(0.0, tt);
            p[0] = x0 + (x1 - x0) * tt;
            p[1] = y0 + (y1 - y0) * tt;

            double x0p = p[0] - x;
            double y0p = p[1] - y;
            double D = Math.sqrt(x0p * x0p + y0p * y0p);

            // The sign comes from the cross product of the chord direction and (foot - point). A
            // point to the left of the direction of travel gives a negative distance. For example,
            // chord (0,0)-(1,0) and point (0,1) give -1.
            D = ((x1 - x0) * y0p - x0p * (y1 - y0)) < 0 ? -D : D;

            // The signed value with the smallest magnitude over all _nsegs chords is kept. If
            // _nsegs is 0, 1.0e30 is returned.
            if (Math.abs(D) < Math.abs(md)) md = D;
        }
        return md;
    }

    // bisection search along the knots on the spline
    public double distanceToPoint2(double x, double y) {

        // Each of the 32 passes keeps the half whose end is nearer to (x, y). The range shrinks by
        // a factor of 2^32.
        double minVal = 1.0e30;

        int iterations = 32;

        // size of parameter range
        double begin = _knots[0];
        double end = _knots[_knots.length - 1];

        for (int i = 0; i < iterations; i++) {
            double[] beginP = new double[2];
            double[] endP = new double[2];

            curvePoint(begin, beginP);
            curvePoint(end, endP);

            // separation from begin point and given point
            double dXb2 = Math.sqrt(((beginP[0] - x) * (beginP[0] - x)) + ((beginP[1] - y) * (beginP[1] - y)));
            double dXe2 = Math.sqrt(((endP[0] - x) * (endP[0] - x)) + ((endP[1] - y) * (endP[1] - y)));

            if (Math.abs(dXb2) <= Math.abs(dXe2)) {
                end = (begin + end) / 2;
                minVal = dXb2;
            } else {
                begin = (begin + end) / 2;
                minVal = dXe2;
            }
        }
        return minVal;
    }

    // samples the curve evenly over the knot range and returns the parameter closest to the point
    public double initialGuess(double x, double y) {

        double minVal = 1.0e30;
        double minParameter = _knots[0];

        // Samples 2·_nK + 1 evenly spaced parameters, including both end knots. For 9 knots that
        // is 19 samples 1/18 apart.
        int numberofInc = _nK * 2 + 1;  // with the limiting knots
        double inc = _knotLength / (numberofInc - 1);

        for (int i = 0; i < numberofInc; i++) {

            double pPara = _knots[0] + i * inc;
            double[] p = new double[2];
            curvePoint(pPara, p);
            double dToPoint = Math.sqrt(((p[0] - x) * (p[0] - x)) + ((p[1] - y) * (p[1] - y)));

            if (Math.abs(dToPoint) < Math.abs(minVal)) {
                minVal = dToPoint;
                minParameter = pPara;
            }
        }

        return minParameter;
    }

    public double distanceToPoint(double x, double y) {

        double minVal = 1.0e30;
        double tolerance = 1.0e-16;

        boolean exit = false;

        // start the Newton-Raphson iteration from the closest sampled parameter
        double parameter = initialGuess(x, y);
        double lastparameter = parameter;

        // avoid starting exactly at the first knot
        if (parameter == _knots[0]) {
            parameter += _knotLength * 1.0e-4;  // small offset
        }

        // Newton-Raphson iteration on f(t) = C'(t).(C(t) - P):
        // t(n+1) = t(n) - f(t(n)) / f'(t(n))
        // where C(t) is the spline and C'(t), C''(t) are its first and second derivatives.

        int numberofiterations = 0;
        // At most 201 steps are taken. The result is the unsigned distance to the last parameter
        // reached.
        int maxnumberofiterations = 201;
        double deltaT = 0;

        while (exit == false && numberofiterations < maxnumberofiterations) {
            double[][] cD = new double[2][3];
            curveDerivs(parameter, 2, cD);

            double[] c1 = new double[2];

            c1[0] = cD[0][1];
            c1[1] = cD[1][1];

            double[] c2 = new double[2];

            c2[0] = cD[0][2];
            c2[1] = cD[1][2];

            double[] c = new double[2];

            c[0] = cD[0][0];
            c[1] = cD[1][0];

            double    d1 = Math.sqrt(c1[0] * c1[0] + c1[1] * c1[1]);
            double    d2 = Math.sqrt(c2[0] * c2[0] + c2[1] * c2[1]);

            // Newton-Raphson on f = C'·(C - P), which is zero where C - P is perpendicular to the
            // tangent. fp is its derivative C''·(C - P) + |C'|².
            double       f = ( c1[0]*(c[0]-x) + c1[1]*(c[1]-y) );
            double     fp = (c2[0]*(c[0]-x) + c2[1]*(c[1]-y) + d1*d1);

            // This is the cosine of the angle between the tangent and C - P. When C equals P it is
            // 0/0, which is NaN and fails the first test, so the distance test below ends the loop
            // instead.
            double angle = Math.abs(f) / ( Math.sqrt(c1[0] * c1[0] + c1[1] * c1[1])
                        * Math.sqrt((c[0]-x)*(c[0]-x) + (c[1]-y)*(c[1]-y)) );

            // if angle < tolerance, then the given point lies on line perpendicular
            // to the curve's tangent (at a parameter - on the curve)
            // if the distance between the given point and a point on the curve is less
            // than the tolerance, break (last case)
            if (angle < tolerance ||
                    (Math.sqrt((c[0] - x) * (c[0] - x) + (c[1] - y) * (c[1] - y)) < tolerance)) {
                exit = true;
                continue;
            }

            deltaT = f / fp;
            if (Double.isNaN(deltaT) || Double.isInfinite(deltaT)) {
                exit = true;
                continue;
            }
            parameter -= deltaT;

            // the parameter must fall within the current knotset
            if (parameter < _knots[0] || parameter > _knots[_nK - 1]) {
                parameter = _knots[0] + (parameter - _knots[0]) % _knotLength;
            }
            while (parameter < _knots[0] || parameter > _knots[_nK - 1]) {
                if (parameter < _knots[0]) parameter = _knotLength + parameter;
                if (parameter > _knots[_nK - 1]) parameter = -_knotLength + parameter;
            }

            // stop when the parameter no longer changes noticeably
            if (Math.abs(parameter - lastparameter) * d1 < tolerance) {
                exit = true;
                continue;
            }

            lastparameter = parameter;
            numberofiterations++;
        }

        double P[] = new double[2];
        curvePoint(parameter, P);
        double d = Math.sqrt((P[0] - x) * (P[0] - x) + (P[1] - y) * (P[1] - y));

        return d;
    }

    public BasicShape2D[] CutShapeAt(double x, double y, int keyPoint, double eps) throws AcrGeometryException {
        boolean done = false;
        double t = 0.0;
        int nsegs = _nsegs;
        double delta = _knotLength / nsegs;
        int D = 101;    // steps for laying on the new points

        // Finds the first chord whose bounding box contains (x, y). t then holds that chord's
        // start parameter.
        for (int i = 0; !done && (i < nsegs); i++) { // for all segments or found one
            double t0 = delta * i;
            t = t0;
            double t1 = delta * (i + 1);
            double[] p0 = new double[2];
            double[] p1 = new double[2];

            curvePoint(t0, p0);
            curvePoint(t1, p1);

            double maxX_Value = Math.max(p0[0], p1[0]);
            double minX_Value = Math.min(p0[0], p1[0]);

            double maxY_Value = Math.max(p0[1], p1[1]);
            double minY_Value = Math.min(p0[1], p1[1]);

            if (!(x >= minX_Value && x <= maxX_Value && y >= minY_Value && y <= maxY_Value)) continue;

            done = true;    // the intersection is on the t interval

        }

        BasicShape2D[] s2d = new BasicShape2D[2];


        // When no chord contains the point, both entries of the returned array are null.
        if (!done) return s2d;  // no intersection found

        int m = findKnotSpan(_nC - 1, t);

        Vector knotVector = new Vector();

        int kmin = _degree;  // because every knot value bfr degree is pre-added
        int fKp = 0;

        if (null != _fitX) fKp = _fitX.length;
        int kSp = 0;

        // The first piece is sampled at D - 1 = 100 equal steps from the first knot to t.
        double dk = (t - _knots[0]) / (D - 1);
        double k = _knots[0];
        while (kSp == 0 || k < t) {
            k = _knots[0] + kSp * dk;  // for each of the D-1 parameter intervals

            // knots passed by the current parameter are added as well
            if (fKp > 0)
                while (k > _knots[kmin]) {
                    knotVector.add(new Double(_knots[kmin]));
                    if (k == _knots[kmin]) {
                        kSp++;
                        k = _knots[0] + kSp * dk;
                    }
                    kmin++;
                }
            if (k == _knots[kmin]) {
                kmin++;  // parameter falls exactly on a knot
            }
            knotVector.add(new Double(k));

            kSp++;
        }

        int Size = knotVector.size();

        double[] px = new double[Size + 1];
        double[] py = new double[Size + 1];

        for (int i = 0; i < Size; i++) {
            double kVal = ((Double) knotVector.get(i)).doubleValue();
            double[] p = new double[2];
            curvePoint(kVal, p);
            px[i] = p[0];
            py[i] = p[1];
        }

        px[Size] = x;
        py[Size] = y;

        double[][] cD = new double[2][2];

        Spline2D s2d1 = makeSpline2D(_degree, px, py);

        Vertex2DVector k1 = new Vertex2DVector();

        for (int i = 0; i < Size + 1; i++) {
            Vertex2D v = new Vertex2D();
            v.x = px[i];
            v.y = py[i];
            k1.add(v);
        }
        s2d1.setKeyPointsVector(k1);

        knotVector.clear();

        // don't have to recompute _knots...

        kSp = 0;
        // The second piece runs from _knots[m + 1] to the last knot. kmin continues from the first
        // loop.
        double dt = (_knots[_nK - 1] - _knots[m + 1]) / (D - 1);
        k = _knots[m + 1];
        while (k < _knots[_nK - 1]) {
            k = _knots[m + 1] + kSp * dt;
            if (kmin < fKp)
                while (k > _knots[kmin]) {
                    knotVector.add(new Double(_knots[kmin]));
                    if (k == _knots[kmin]) {
                        kSp++;
                        k = _knots[m + 1] + kSp * dt;
                    }
                    kmin++;
                }

            if (k == _knots[kmin]) {
                kmin++;  // parameter falls exactly on a knot
            }
            knotVector.add(new Double(k));

            kSp++;
        }
        Size = knotVector.size();

        px = new double[Size + 1];
        py = new double[Size + 1];

        // The cut point ends the first piece and starts the second, so the two pieces meet there.
        px[0] = x;
        py[0] = y;

        for (int i = 1; i <= Size; i++) {
            double kVal = ((Double) knotVector.get(i - 1)).doubleValue();
            double[] p = new double[2];
            curvePoint(kVal, p);
            px[i] = p[0];
            py[i] = p[1];
        }

        Spline2D s2d2 = makeSpline2D(_degree, px, py);

        Vertex2DVector k2 = new Vertex2DVector();

        for (int i = 0; i < Size + 1; i++) {
            Vertex2D v = new Vertex2D();
            v.x = px[i];
            v.y = py[i];
            k2.add(v);
        }
        s2d2.setKeyPointsVector(k2);

        int[] kP = new int[2];

        // The first piece runs from the old start key point to keyPoint, and the second from
        // keyPoint to the old end key point.
        kP[0] = _keyPoint[0];
        kP[1] = keyPoint;

        s2d1.setKeyPoints(kP);

        kP[0] = keyPoint;
        kP[1] = _keyPoint[1];

        s2d2.setKeyPoints(kP);

        s2d[0] = s2d1;
        s2d[1] = s2d2;

        return s2d;
    }


    public boolean cutsLineSegment(double[] Xi, double x0, double y0, double x1, double y1) {
        return (0 != cutsLineSegment2(Xi, x0, y0, x1, y1));
    }

    public int cutsLineSegment2(double[] Xi, double x0, double y0, double x1, double y1) {
        int temp = 0;
        int nsegs = _nsegs;
        double delta = _knotLength / nsegs;
        boolean done = false;
        // Stops at the first chord reported as crossing, so the count is only ever 0 or 1.
        for(int i=0;!done&&(i<nsegs);i++){
            double t0 = delta * i;
            double t1 = delta * (i+1);
            double[] p0 = new double[2];
            double[] p1 = new double[2];
            curvePoint(t0, p0);
            curvePoint(t1, p1);
            int retty=Geometry2D.SegmentSegmentIntersection(
                Xi, p0[0],p0[1],p1[0],p1[1],x0, y0, x1, y1);
            if(retty==1){
                temp++;
                done = true;
            }
        }
        return temp;
    }

    public void flipShape() {
        // not implemented
    }

    public DisplayObject getDefaultDisplayObject() {
        return _d0;
    }

    public String getName() {
        return "Spline2D: Keypoints: " + (_keyPoint[0] + 1) + "," + (_keyPoint[1] + 1) + " : Length: " + length() + " Name: " + _name;
    }

    public String getType() {
        return "SPLINE2D";
    }

    public double length() {
        int arpts = (_nsegs+1);      // evenly space the points and get the length
        double dt = _knotLength/(arpts-1);

        double dX = 0.0;
        double dY = 0.0;

        double rX = 0.0;
        double rY = 0.0;

        double x0=0.0;              // compute the first X and Ys bfr
        double y0=0.0;              // the loop - forcing bfr
        double length=0.0;

        try{
        x0=X(0.0);
        y0=Y(0.0);
        }catch(AcrGeometryException agEx){
            return -1.0;        // could not compute the length
        }

        for(int s=1;s<arpts;s++){
            double t=s*dt;
            try{
              rX=X(t);
              rY=Y(t);
            }catch(AcrGeometryException agEx){
            return -1.0;        // could not compute the length
           }

            // evaluate the function - sum up the difference
            dX=rX-x0;
            dY=rY-y0;

            length+=Math.sqrt(dX*dX+dY*dY);
            x0=rX;
            y0=rY;
        }

        // Callers such as Side2D and Mesh2D step X(t) and Y(t) from 0 to length(), so this must be
        // their parameter range, not the summed chord length.
        return _knotLength;

    }

    public DisplayObject makeDisplayObject() {
        SplineDisplayObject rVal= new SplineDisplayObject();
        // The first display object made becomes the default. Later ones are returned without
        // replacing it.
        if(null==_d0) _d0=rVal;
        return rVal;
    }

    public void writeGeometryInAnsysFormat(PrintWriter w, Object Layer2) throws AcrException, IOException {
        // do nothing
    }

    public void writeXMLFormat(PrintWriter pw) throws IOException{
        pw.println("<Spline2D>");
        pw.println("    <SplineOption>"+_splineOption+"</SplineOption>");

        pw.println("    <NumberOfKeyPoints>"+_keyPoint.length+"</NumberOfKeyPoints>");
        pw.println("    <values>");
        for(int i=0;i<_keyPoint.length;i++)pw.print(_keyPoint[i]+" ");
        pw.println("    </values>");

        // Names of one character or less are not written.
        if(_name.length()>1) pw.println("    <name>"+_name+"</name>");

        pw.println("    <degree>"+_degree+"</degree>");

        pw.println("    <NFit>"+_nF+"</NFit>");
        pw.println("    <fit>");
        // x and y are written on alternate lines, one value per line.
        for(int i=0;i<_nF;i++){
            pw.println(""+_fitX[i]);
            pw.println(""+_fitY[i]);
        }
        pw.println("    </fit>");

        pw.println("    <NControl>"+_nC+"</NControl>");
        pw.println("    <control>");
        for(int i=0;i<_nC;i++){
            pw.println(""+_controlX[i]);
            pw.println(""+_controlY[i]);
        }
        pw.println("    </control>");

        pw.println("    <NKnot>"+_nK+"</NKnot>");
        pw.println("    <knot>");
        for(int i=0;i<_nK;i++){
            pw.println(""+_knots[i]);
        }
        pw.println("    </knot>");

        pw.println("</Spline2D>");
    }

    public void translate(double x, double y) {
      // not implemented
    }

    public void rotate(double angle) {
      // not implemented
    }

    public void scale(double xfactor, double yfactor) {
      // not implemented
    }

    //  *************************
    //  B-spline curve functions
    //  *************************

    // m is the index of the last control point
    public int findKnotSpan(int m, double u) {
        // The search uses half-open spans, so u equal to the end knot would match no span. It is
        // mapped to the last span so that the curve's end point can be evaluated.
        if (u == _knots[m + 1]) {
            return m;   // at the end of the knot set  - last element
        }

        int low = _degree;    // where the knot set begins
        int high = m + 1;

        int mid = ((low + high) / 2);   // the middle of the knot set

        while ((u < _knots[mid]) || (u >= _knots[(mid + 1)])) { // binary search for the span containing u
            if (u < _knots[mid]) high = mid;     //  drop to the bottom half
            else low = mid;                   //   go to the top half
            mid = ((low + high) / 2);
        }
        return mid;
    }

    // compute the non zero basis functions at parameter u in the given knot span

    public void basisFunctions(int span, double u, double[] N) {    // Na[0...degree]

        double Right[] = new double[_degree + 1];
        double Left[] = new double[_degree + 1];

        double temp, saved;

        N[0] = 1.0;   // initialize - making the first term 1 and the rest zero

        for (int j = 1; j <= _degree; j++) {    /// process the j-1 degree basis functions

            Left[j] = u - _knots[span + 1 - j];
            Right[j] = _knots[span + j] - u;
            saved = 0.0;
            for (int r = 0; r < j; r++) {
                temp = N[r] / (Right[r + 1] + Left[j - r]);
                N[r] = saved + Right[r + 1] * temp;
                saved = Left[j - r] * temp;
            }
            N[j] = saved;
        }
    }


    // Basis function for point i of degree p at parameter u; m is the index of the last knot
    public double oneBasisFunction(int m, int i, double u) {
        double Nip = 0.0;

        // special cases:
        // u = U0 and i = 0  -- 1 at first basis function at first parameter
        // u = Um and i = m - p - 1 -- 1 at last basis function at last parameter

        if (  ((i == 0) && (u == _knots[0])) ||
                ((i == (m - _degree - 1)) && (u == _knots[m])) ) return 1.0;

        // A basis function is non-zero only on [_knots[i], _knots[i + _degree + 1]).
        if ((u < _knots[i]) || (u >= _knots[i + _degree + 1])) return 0.0;

        double[] N = new double[_degree + 1];     // zero degree basis functions first

        for (int j = 0; j <= _degree; j++) {
            if ((u >= _knots[i + j]) && (u < _knots[i + j + 1]))
                N[j] = 1.0;
            else N[j] = 0.0;
        }
        // the ith point affects knots index i through (i+p+1)

        for (int k = 1; k <= _degree; k++) {  // using the knots and the basis function
            double saved = 0.0;

            // Zero entries are skipped instead of divided. Repeated knots, as at clamped ends,
            // give zero-width intervals, and dividing across them would produce 0/0.
            if (N[0] == 0.0)
                saved = 0.0;
            else
                saved = (((u - _knots[i]) * N[0]) / (_knots[i + k] - _knots[i]));

            for (int j = 0; j < (_degree - k + 1); j++) {
                double Uleft = _knots[i + j + 1];
                double Uright = _knots[i + j + k + 1];

                if (N[j + 1] == 0.0) {
                    N[j] = saved;
                    saved = 0.0;
                } else {
                    double temp = (N[j + 1] / (Uright - Uleft));
                    N[j] = saved + (Uright - u) * temp;
                    saved = (u - Uleft) * temp;
                }
            }
        }
        return N[0];
    }

    // compute the basis functions (N) and their derivatives at parameter u
    // ders[k][j] - k'th derivative of the j'th non zero basis function
    public void DersBasisFuns(int span, double u, int n, double[][] ders) {
        int p = _degree;

        // ndu holds the basis values in its upper triangle and the knot differences in its lower
        // triangle. The derivative loop reads both. ders must be at least (n + 1) by (_degree +
        // 1), and n must not exceed the degree.
        double[][] ndu = new double[p + 1][p + 1];   // basis functions and knot differences
        double[] left = new double[p + 1];
        double[] right = new double[p + 1];
        double[] a[] = new double[2][p + 1];

        ndu[0][0] = 1.0;            // initialize - making the first term 1 and the rest zero
        for (int j = 1; j <= p; j++) {    /// process the j-1 degree basis functions
            left[j] = u - _knots[span + 1 - j];
            right[j] = _knots[span + j] - u;
            double saved = 0.0;

            for (int r = 0; r < j; r++) {
                ndu[j][r] = right[r + 1] + left[j - r];  // lower triangle holds the knot differences

                double temp = ndu[r][j - 1] / ndu[j][r];

                ndu[r][j] = saved + (right[r + 1] * temp); // upper triangle holds the basis functions
                saved = (left[j - r] * temp);
            }
            ndu[j][j] = saved;
        }

        for (int j = 0; j <= p; j++) {
            ders[0][j] = ndu[j][p];   // the function values
        }

        // For each basis function r, a holds the coefficients of the previous order in row s1 and
        // the current order in row s2. The two rows are swapped after every order, so only two
        // rows are needed.
        for (int r = 0; r <= p; r++) {
            //  Alternate rows in array a
            int s1 = 0;
            int s2 = 1;

            a[0][0] = 1.0;

            for (int k = 1; k <= n; k++) {  // number of derivatives
                double d = 0.0;
                int rk = r - k;
                int pk = p - k;

                if (r >= k) {
                    a[s2][0] = a[s1][0] / ndu[pk + 1][rk];
                    d = a[s2][0] * ndu[rk][pk];
                }

                int rL = (rk >= -1) ? 1 : -rk;
                int jh = (r - 1 <= pk) ? k - 1 : p - r;

                // fill in the a's upto p by recursion
                for (int jg = rL; jg <= jh; jg++) {
                    a[s2][jg] = (a[s1][jg] - a[s1][jg - 1]) / ndu[pk + 1][rk + jg];
                    d += a[s2][jg] * ndu[rk + jg][pk];
                }
                if (r <= pk) {
                    a[s2][k] = -a[s1][k - 1] / ndu[pk + 1][r];
                    d += a[s2][k] * ndu[r][pk];
                }

                ders[k][r] = d; // load the derivatives into the proper matrix containing the derivs

                int j2 = s1;    // alternate rows
                s1 = s2;
                s2 = j2;
            }

        } // loop from r=0 to p


        // Scales the k'th derivative by p!/(p-k)!. For p = 3 the factors are 3, 6 and 6 for k = 1,
        // 2 and 3.
        int r = p;            // multiply through by the correct factors
        for (int k = 1; k <= n; k++) {
            for (int j = 0; j <= p; j++) {
                ders[k][j] = ders[k][j] * r;
            }
            r = r * (p - k);
        }

    }

    public void DersOneBasisFun(int span, double u, int n, double[] ders) {

        int span2 = span;
        int p = _degree;
        double[][] ndu = new double[p + 1][p + 1];

        if ((u < _knots[span2]) || (u >= _knots[span2 + p + 1])) {
            for (int j = 0; j <= n; j++) {
                ders[j] = 0.0;
            }
            return;
        }

        // zero degree basis functions
        for (int j = 0; j <= p; j++) {
            if ((u >= _knots[span2 + j]) && (u < _knots[span2 + j + 1])) {
                ndu[j][0] = 1.0;
            } else {
                ndu[j][0] = 0.0;
            }
        }

        double saved = 0.0;
        for (int k = 1; k <= p; k++) { /// process the j-1 degree basis functions
            if (ndu[0][k - 1] == 0.0) {
                saved = 0.0;
            } else {
                saved = (((u - _knots[span2]) * ndu[0][k - 1]) / (_knots[span2 + k] - _knots[span2]));
            }

            for (int i = 0; i < (_degree - k + 1); i++) {

                double Uleft = _knots[span2 + i + 1];
                double Uright = _knots[span2 + i + k + 1];

                if (ndu[i + 1][k - 1] == 0.0) {
                    ndu[i][k] = saved;
                    saved = 0.0;
                } else {
                    double ratio = (ndu[i + 1][k - 1] / (Uright - Uleft));
                    ndu[i][k] = saved + (Uright - u) * ratio;
                    saved = (u - Uleft) * ratio;
                }
            }
        }
        //Function values
        ders[0] = ndu[0][p];
        double f = 1.0;
        // compute the derivatives
        for (int i = 1; i <= n; i++) {
            double[] a_vector = new double[n + 1];

            for (int l = 0; l <= i; l++) {
                a_vector[l] = ndu[l][p - i];
            }

            for (int k = 1; k <= i; k++) {
                if (a_vector[0] == 0.0) {
                    f = 0.0;
                } else {
                    int zrank = span + p - i + k;
                    double Uright = _knots[zrank];

                    f = a_vector[0] / (Uright - _knots[span]);
                }
                for (int j = 0; j < (i - k + 1); j++) {
                    double Uleft = _knots[span + j + 1];

                    double Uright = _knots[span + j + p - i + k + 1];

                    if (a_vector[j + 1] == 0.0) {
                        a_vector[j] = f * (p - i + k);
                        f = 0.0;
                    } else {
                        double temp = a_vector[j + 1] / (Uright - Uleft);
                        a_vector[j] = (p - i + k) * (f - temp);
                        f = temp;

                    }
                }
            }

            ders[i] = a_vector[0];
        }

    }

    // get the point on the curve given parameter u on the knot vector

    public void curvePoint(double u, double[] p) {
        p[0] = 0.0;
        p[1] = 0.0;

        int span = findKnotSpan(_nC - 1, u);

        double basis[] = new double[_degree + 1];

        basisFunctions(span, u, basis);

        // Only the _degree + 1 control points starting at span - _degree affect the point at u. p
        // must hold at least two entries.
        for (int i = 0; i <= _degree; i++) {
            p[0] = p[0] + (basis[i] * _controlX[span - _degree + i]);
            p[1] = p[1] + (basis[i] * _controlY[span - _degree + i]);
        }
    }

    // point and derivatives up to order d at parameter u
    // curveDerivs[0][k], curveDerivs[1][k] - x and y of the k'th derivative
    public void curveDerivs(double u, int d, double[][] curveDerivs) {

        int p = _degree;
        int n = _nC - 1;                    // index of the last control point

        int du = Math.min(d, p);          // derivatives above the degree are zero

        int n1 = n + p + 3;

        // the local array of basis functions and their derivatives
        double[][] ders = new double[p + 1][p + 1];

        // Orders above the degree are zero for a polynomial piece, so they are set here and never
        // computed. curveDerivs needs at least d + 1 columns in each of its two rows.
        for (int k = p + 1; k <= d; k++) {

            curveDerivs[0][k] = 0.0;
            curveDerivs[1][k] = 0.0;

        }

        // u must lie between _knots[_degree] and _knots[n + 1]. Only the basis rows DersBasisFuns
        // fills for orders 0 to du are combined with the control points span - p to span.
        int span = findKnotSpan(n, u);
        DersBasisFuns(span, u, du, ders);

        for (int k = 0; k <= du; k++) {

            curveDerivs[0][k] = 0.0;
            curveDerivs[1][k] = 0.0;

            for (int j = 0; j <= p; j++) {

                curveDerivs[0][k] = curveDerivs[0][k] + (ders[k][j] * _controlX[span - p + j]);
                curveDerivs[1][k] = curveDerivs[1][k] + (ders[k][j] * _controlY[span - p + j]);
            }
        }

    }

    public static void main(String[] args) {
        System.out.println("inside main");
        Test01();
    }

    public static void Test01() {
        System.out.println("inside test01");

        int nDeg = 3;
        int nKnots = 8;
        int nFitPnts = 5;

        double[] controlPtX = new double[]{1.0, 1.188547890182612, 1.49446111864552, 1.66769104978521, 2.235461957273522, 1.500920134441433, 1.888034178522106, 2.052296311549525};
        double[] controlPtY = new double[]{1.0, 1.196214875777182, 1.514567555636453, 0.9400366164597732, 1.175088652815518, 1.544878212000603, 1.534885869987698, 1.53064587033365};

        double[] fitPntsTest1_X = new double[]{0.0, 3.0, -1.0, -4.0, -4.0};
        double[] fitPntsTest1_Y = new double[]{0.0, 4.0, 4.0, 0.0, -3.0};

        int i = 0;

        // Zero tangents turn the tangent rows into P1 = P0 and P_n = P_(n-1), so the end control
        // points are doubled.
        double[] startTangent = new double[]{0.0, 0.0};
        double[] endTangent = new double[]{0.0, 0.0};

        Spline2D s2d = new Spline2D(nDeg, fitPntsTest1_X, fitPntsTest1_Y, startTangent, endTangent);

        double knotLength = s2d._knots[s2d._nK - 1] - s2d._knots[0];

        int nSteps = 1001;
        double delta = knotLength / (nSteps - 1);
        System.out.println("    Step = " + delta);
        System.out.println("        x              y      ");
        for (i = 0; i < nSteps; i++) {
            double n = i * delta;
            double[] p = {0.0, 0.0};
            s2d.curvePoint(n, p);
            System.out.println(n + "       " + p[0] + "        " + p[1]);
        }

    }

    public String showShapeProperties() {
        return "Spline defined between keypoints "+(_keyPoint[0]+1)+" and keypoint "+(_keyPoint[1]+1);
    }

    // **************************************************
    //
    //    SPLINE2D DISPLAY OBJECT
    //
    // **************************************************

    public class SplineDisplayObject extends DisplayObject {

        private GeneralPath _sRaw;
        private Shape _sNormalized;
        private Shape _sDisplay;
        private Shape _sPixels;

        private AffineTransform _afNormalized;

        private float[] _nameLocRaw = new float[2];
        private float[] _nameLocNormalized = new float[2];
        private float[] _nameLocDisplay = new float[2];
        private float[] _nameLocPixels = new float[2];

        /**
         * buildPath must run before normalize, which transforms _sRaw and _nameLocRaw.
         */
        public SplineDisplayObject() {
            super();
            buildPath();
            _afNormalized = new AffineTransform();
            normalize();
        }

        private void buildPath() {
            _sRaw = new GeneralPath();
            try {
                _sRaw.moveTo((float)(Spline2D.this.X(0.0)), (float)(Spline2D.this.Y(0.0)));

                // The path has _nsegs + 1 samples. The name sits at sample nSegs/2: 512 of 1024
                // for the default, which is halfway along the knot range.
                int nSegs = _nsegs+1;
                double dt = _knotLength/(nSegs-1);

                for (int i = 1; i < nSegs; i++) {

                    double n = i * dt;

                    _sRaw.lineTo((float)(Spline2D.this.X(n)), (float)(Spline2D.this.Y(n)));
                    if(nSegs/2==i){
                        _nameLocRaw[0] = (float)(Spline2D.this.X(n));
                        _nameLocRaw[1] = (float)(Spline2D.this.Y(n));
                    }

                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }

        }

        /**
         * _sPixels must first be set through updateNormalizedCoordinatesToDisplayCoordinates and
         * then updateDisplayCoordinatesToPixels.
         */
        public void draw(Graphics2D g) {
            g.draw(_sPixels);
        }

        public void drawName(Graphics2D g) {
            g.drawString(Spline2D.this._name,
                         _nameLocPixels[0],
                         _nameLocPixels[1]);
        }

        public void normalize() {
            _afNormalized.setTransform(_scalex, 0.0,
                                       0.0, _scaley,
                                       -_scalex * _originx, -_scaley * _originy);
            _sNormalized = _afNormalized.createTransformedShape(_sRaw);
            _afNormalized.transform(_nameLocRaw, 0, _nameLocNormalized, 0, 1);
        }

        public void update0(Observable obs, Object o) {
        }

        public void updateDisplayCoordinatesToPixels(AffineTransform af) {
            _sPixels = af.createTransformedShape(_sDisplay);
            af.transform(_nameLocDisplay, 0, _nameLocPixels, 0, 1);
        }

        public void updateDisplayCoordinates(AffineTransform af) {
            // This transforms the display shape in place, so repeated calls compound.
            _sDisplay = af.createTransformedShape(_sDisplay);
            af.transform(_nameLocDisplay, 0, _nameLocDisplay, 0, 1);
        }

        public void updateNormalizedCoordinatesToDisplayCoordinates(AffineTransform af) {
            _sDisplay = af.createTransformedShape(_sNormalized);
            af.transform(_nameLocNormalized, 0, _nameLocDisplay, 0, 1);
        }

        public int hitTest(double x_min, double y_min, double dx, double dy,
                           double[] params) {
            // The Area is built from the stroked spline path, so a hit is any overlap of the
            // rectangle with the drawn curve. Returns 1 on overlap, otherwise -1.
            Area a = new Area(new BasicStroke().createStrokedShape(_sPixels));
            if (a.intersects(x_min, y_min, dx, dy)) {
                a.reset();
                a = null;
                return 1;
            }
            a.reset();
            a = null;
            return -1;
        }

    } // class SplineDisplayObject

}
