/*
 * Parses a DXF text stream, read as pairs of lines (a group code, then its value), and adds the
 * LINE, ARC, LWPOLYLINE and SPLINE entities of one named section to a Geometry2D. readDXF scans
 * for a 0/SECTION pair and checks the section name, then walks that section pair by pair. At each
 * 0 pair naming a known entity, it hands the shared reader to helpers that read forward to the
 * group codes they want. The helpers share no state but the reader, whose position carries from
 * one call to the next, so the order of calls must follow the order of codes in the file. Entities
 * that fail to parse, or that the geometry rejects, are reported and skipped.
 */
package com.zenrovel.grid2da.readers;

import com.zenrovel.grid2da.geometry.Geometry2D;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * Static helpers only: the private constructor blocks instances, and all state lives in the reader
 * and in the arrays passed between calls.
 */
public final class DXFReader {
    /**
     * Upper bound on the first allocation of a value array; a larger count declared in the file
     * grows from here through ensureCapacity.
     */
    private static final int INITIAL_CAPACITY = 64;

    private DXFReader() {}

    /**
     * Reads the ENTITIES section through the four-argument method; the reader is left open.
     */
    public static void readDXF(BufferedReader brObjRdr,
                               Geometry2D geom2D)
            throws IOException {

        readDXF(brObjRdr, "ENTITIES", "LINE", geom2D);
    }

    /**
     * Walks the stream until a value containing EOF or the end of the stream. Inside a section
     * whose name contains strOuterSectionName, each 0 pair starts an entity: its type picks a case
     * below, the case's helpers read its values, and the pair after them is read at the bottom of
     * the inner loop. Pairs the helpers read are not seen here, since they reassign only their own
     * parameter, so strPairs keeps the entity's 0 pair until that bottom read.
     */
    public static void readDXF(BufferedReader brObjRdr,
                               String strOuterSectionName,
                               String strInnerSectionName,
                               Geometry2D geom2D)
            throws IOException {

        // Both entries start non-null and without EOF, so the outer loop's test passes on its
        // first check.
        String[] strPairs = {"", ""};

        // lookForCode only tests membership in these arrays, so their order does not matter; the
        // values found are stored in file order. The line codes leave out 30 and 31, so the Z
        // values of a LINE are skipped.
        int[] iLineCode = new int[4];
        int[] iArcCode = new int[5];
        int[] iPolyCode = new int[3];
        int[] iSplineCtrlPtCode = new int[3];
        int[] iSplineFitPtCode = new int[3];

        // DXF group codes looked for in each entity type
        iLineCode[ 0] = 10;
        iLineCode[ 1] = 20;
        iLineCode[ 2] = 11;
        iLineCode[ 3] = 21;
        iArcCode[ 0] = 10;
        iArcCode[ 1] = 20;
        iArcCode[ 2] = 40;
        iArcCode[ 3] = 50;
        iArcCode[ 4] = 51;
        iPolyCode[ 0] = 90;
        iPolyCode[ 1] = 10;
        iPolyCode[ 2] = 20;
        iSplineCtrlPtCode[0] = 10;
        iSplineCtrlPtCode[1] = 20;
        iSplineCtrlPtCode[2] = 30;
        iSplineFitPtCode[ 0] = 11;
        iSplineFitPtCode[ 1] = 21;
        iSplineFitPtCode[ 2] = 31;

        // Entity names are compared with equals after trimming, unlike section names, which are
        // matched with indexOf.
        String strLINE = "LINE";
        String strARC = "ARC";
        String strPOLY = "LWPOLYLINE";
        String strSPLINE = "SPLINE";

        // Now start reading the file
        while (strPairs[1] != null && (strPairs[1]).indexOf("EOF") < 0) {

            // Any exception from one pass is printed and the loop test is checked again. At the
            // end of the stream readCodes returns two nulls, the next trim or indexOf on them
            // throws, and the null test then ends the loop.
            try {

                // Read the group code and interpret it
                strPairs = readCodes(brObjRdr);

                // Only a 0 pair whose value contains SECTION is acted on at this level; every
                // other pair, including entities outside the chosen section, is read and dropped
                // one at a time.
                if ((strPairs[0]).trim().equals("0")) {

                    if ((strPairs[1]).indexOf("SECTION") >= 0) {

                        // Section Label
                        strPairs = readCodes(brObjRdr);

                        int iSection = 0;

                        // Matched with indexOf rather than equality, so surrounding spaces or a
                        // longer name that contains the text still match.
                        if ((strPairs[1]).indexOf(strOuterSectionName) >= 0) {

                            // Reads the first pair inside the section; the inner loop then runs
                            // until a pair whose value contains ENDSEC.
                            strPairs = readCodes(brObjRdr);

                            // Now check for inner sectioning
                            while (!((strPairs[1]).indexOf("ENDSEC") >= 0)) {
                                // The DXF file may just start repeating
                                // section names within every section used

                                String strDXF = (strPairs[0]).trim().equals("0") ? (strPairs[1]).trim() : "";

                                // A pair whose code is not 0 gives an empty name and falls to case
                                // 5, so stray value pairs between entities are skipped one by one.
                                if (strDXF.equals(strLINE)) {
                                    iSection = 1;
                                } else if (strDXF.equals(strARC)) {
                                    iSection = 2;
                                } else if (strDXF.equals(strPOLY)) {
                                    iSection = 3;
                                } else if (strDXF.equals(strSPLINE)) {
                                    iSection = 4;
                                } else {
                                    iSection = 5;
                                }

                                // Wrapped so that a failure in one entity, such as a short
                                // coordinate array, a negative count or an unparsable number, is
                                // caught below without leaving the section.
                                try {
                                switch (iSection) {

                                    case 1: {

                                        // Four values in file order: codes 10, 20, 11, 21 give X1,
                                        // Y1, X2, Y2 when they appear in that order.
                                        int iNumberOfPoints = 4;
                                        double[] dCoords = new double[iNumberOfPoints];

                                        // Read instances of LINE type entities
                                        dCoords = getLineCoords(strPairs,
                                                                iLineCode,
                                                                dCoords.length,
                                                                brObjRdr);

                                        // If getLineCoords stopped early on a bad number it
                                        // returns fewer than four values, and these reads throw
                                        // ArrayIndexOutOfBoundsException, which drops the entity.
                                        double dX1 = dCoords[0];
                                        double dY1 = dCoords[1];
                                        double dX2 = dCoords[2];
                                        double dY2 = dCoords[3];

                                        // A geometry rejection is printed to AcrSystem.err and
                                        // only this entity is skipped; reading goes on.
                                        try {
                                            geom2D.addLine2DFromDXF(dX1, dY1,
                                                                    dX2, dY2);
                                        } catch (AcrGeometryException ex) {
                                            AcrSystem.err.println(ex.getMessage());
                                        }
                                        break;
                                    }
                                    case 2: {

                                        // Five values, taken in the order codes 10, 20, 40, 50 and
                                        // 51 are met in the file.
                                        int iNumberOfPoints = 5;
                                        double[] dCoords = new double[iNumberOfPoints];

                                        // Read instances of ARC type entities
                                        dCoords = getArcCoords(strPairs,
                                                               iArcCode,
                                                               dCoords.length,
                                                               brObjRdr);

                                        double dX_centre = dCoords[0];
                                        double dY_centre = dCoords[1];
                                        double dRadius   = dCoords[2];
                                        double dStartAngle = dCoords[3];
                                        double dEndAngle = dCoords[4];

                                        try {
                                            geom2D.addCircularArc2DFromDXF(dX_centre,
                                                                           dY_centre,
                                                                           dRadius,
                                                                           dStartAngle,
                                                                           dEndAngle);
                                        } catch (AcrGeometryException ex) {
                                            AcrSystem.err.println(ex.getMessage());
                                        }
                                        break;
                                    }
                                    case 3: {

                                        // Code 90 gives the vertex count. It is doubled because
                                        // each vertex has an X (code 10) and a Y (code 20) value,
                                        // so 3 vertices ask getPolyCoords for 6 values.
                                        int iNumberOfPoints = getNumberOfPoints(strPairs, brObjRdr);
                                        iNumberOfPoints *= 2;
                                        // Code 70 follows 90; its bit 1 marks a closed polyline.
                                        boolean bClosed = (getPolylineFlag(strPairs, brObjRdr) & 1) != 0;
                                        double[] dCoords;

                                        // Read instances of LWPOLYLINE type entities [2D only]
                                        dCoords = getPolyCoords(strPairs,
                                                                iPolyCode,
                                                                iNumberOfPoints,
                                                                brObjRdr);

                                        double dX_SYS, dY_SYS;
                                        // The loop below pairs values two at a time and stops when
                                        // iILoop + 1 reaches iDim, so an odd trailing value is
                                        // dropped; 6 values make 3 points.
                                        int iDim = dCoords.length;
                                        int iCount = 0;
                                        double[] dPolyX = new double[iDim / 2];
                                        double[] dPolyY = new double[iDim / 2];

                                        for (int iILoop = 0; iILoop + 1 < iDim; iILoop += 2) {

                                            dX_SYS = dCoords[iILoop];
                                            dY_SYS = dCoords[iILoop + 1];

                                            dPolyX[iCount] = dX_SYS;
                                            dPolyY[iCount] = dY_SYS;

                                            iCount++;
                                        }

                                        // One line per pair of points, and a closed polyline gets
                                        // one more from its last point back to its first.
                                        int iSegments = bClosed && iCount > 2 ? iCount : iCount - 1;
                                        // Open: 4 points give 3 segments (0-1, 1-2, 2-3). Closed
                                        // with more than 2 points: 4 segments, the last from 3
                                        // back to 0. A closed polyline of 2 points gets one
                                        // segment, not the same edge twice. With 0 or 1 points the
                                        // count is below 1 and nothing is added.
                                        for (int iSeg = 0; iSeg < iSegments; iSeg++) {
                                            // Wraps the last index back to 0 for the closing
                                            // segment: with 4 points, iSeg 3 gives iNext 0. The
                                            // loop only runs when iCount is at least 2, so the
                                            // modulo never divides by zero.
                                            int iNext = (iSeg + 1) % iCount;
                                            try {
                                                geom2D.addLine2DFromDXF(dPolyX[iSeg], dPolyY[iSeg],
                                                                        dPolyX[iNext], dPolyY[iNext]);
                                            } catch (AcrGeometryException ex) {
                                                AcrSystem.err.println(ex.getMessage());
                                            }
                                        }
                                        break;
                                    }
                                    case 4: {

                                        // The four counts are searched for in the order 71, 72,
                                        // 73, 74. Each search consumes the pairs it passes over,
                                        // so a code that appears before one already found is not
                                        // seen.
                                        int iNumberOfPoints;
                                        double[] dCoords;

                                        //  Read instances of SPLINE type entities [2D only]

                                        // First get the degree of spline
                                        int iDegree = getDegreeOfSpline(strPairs, brObjRdr);
                                        // The degree, the counts and every point read are also
                                        // echoed to standard output for each spline.
                                        System.out.println("Degree of spline = " + iDegree);

                                        // Get the number of knot points
                                        iNumberOfPoints = getNumberOfKnotPoints(strPairs, brObjRdr);
                                        int iNumberOfKnotPoints = iNumberOfPoints;
                                        System.out.println("Number of knot points = " +
                                                           iNumberOfPoints);

                                        // Get the number of control points
                                        iNumberOfPoints = getNumberOfControlPoints(strPairs, brObjRdr);
                                        int iNumberOfCtrlPoints = iNumberOfPoints;
                                        System.out.println("Number of control points = " +
                                                           iNumberOfPoints);

                                        // Get the number of fit points
                                        iNumberOfPoints = getNumberOfFitPoints(strPairs, brObjRdr);
                                        int iNumberOfFitPoints = iNumberOfPoints;
                                        System.out.println("Number of fit points = " + iNumberOfPoints);

                                        System.out.println("\n");

                                        // Read all the knots
                                        int[] iXKnotCode = { 40 };

                                        // Knot values are the next iNumberOfKnotPoints pairs with
                                        // code 40, read after the 74 pair.
                                        dCoords = getSplineKnotPoints(strPairs,
                                                                      iXKnotCode,
                                                                      iNumberOfKnotPoints,
                                                                      brObjRdr);
                                        double dX_SYS;
                                        // The length comes from the returned array, which can be
                                        // shorter than the knot count if a value failed to parse
                                        // early.
                                        double[] dKnotPts = new double[dCoords.length];
                                        for (int iX = 0; iX < dKnotPts.length; iX++) {

                                            dX_SYS = dCoords[iX];
                                            dKnotPts[iX] = dX_SYS;
                                            System.out.println("" + (iX + 1) +
                                                               "th knot point: " + dKnotPts[iX]);
                                        }
                                        System.out.println("\n");

                                        // Read all the control points
                                        double dY_SYS, dZ_SYS;
                                        int iXCtrlCount = 0;
                                        int iYCtrlCount = 0;
                                        int iZCtrlCount = 0;

                                        // Each control point has X, Y and Z under codes 10, 20,
                                        // 30, so the helper is asked for three values per point: 4
                                        // control points need 12 values.
                                        dCoords = getSplineCoords(strPairs,
                                                                  iSplineCtrlPtCode,
                                                                  iNumberOfCtrlPoints * 3,
                                                                  brObjRdr);
                                        double[] dCtrlX = new double[dCoords.length / 3];
                                        double[] dCtrlY = new double[dCoords.length / 3];
                                        double[] dCtrlZ = new double[dCoords.length / 3];

                                        // Steps three values at a time. Values are assigned by
                                        // position, so X, Y, Z line up only if the file gives each
                                        // point's codes in that order.
                                        for (int iKLoop = 0; iKLoop < dCoords.length; iKLoop += 3) {

                                            dX_SYS = dCoords[iKLoop]; //x
                                            dY_SYS = dCoords[iKLoop + 1]; //y
                                            dZ_SYS = dCoords[iKLoop + 2]; //z

                                            dCtrlX[iXCtrlCount] = dX_SYS;
                                            dCtrlY[iYCtrlCount] = dY_SYS;
                                            dCtrlZ[iZCtrlCount] = dZ_SYS;

                                            iXCtrlCount ++;
                                            iYCtrlCount ++;
                                            iZCtrlCount ++;

                                            System.out.println("" + iXCtrlCount + "th control point: " +
                                                               "x = " + dX_SYS +
                                                               ", " + "y = " + dY_SYS +
                                                               ", " + "z = " + dZ_SYS);
                                        }
                                        System.out.println("\n");

                                        // Read all the fit points
                                        int iXFitCount = 0;
                                        int iYFitCount = 0;
                                        int iZFitCount = 0;

                                        // Fit points use codes 11, 21, 31 and are read after all
                                        // control points, so they must follow them in the file.
                                        dCoords = getSplineCoords(strPairs,
                                                                  iSplineFitPtCode,
                                                                  iNumberOfFitPoints * 3,
                                                                  brObjRdr);
                                        double[] dFitX = new double[dCoords.length / 3];
                                        double[] dFitY = new double[dCoords.length / 3];
                                        double[] dFitZ = new double[dCoords.length / 3];

                                        for (int iKLoop = 0; iKLoop < dCoords.length; iKLoop += 3) {

                                            dX_SYS = dCoords[iKLoop]; //x
                                            dY_SYS = dCoords[iKLoop + 1]; //y
                                            dZ_SYS = dCoords[iKLoop + 2]; //z

                                            dFitX[iXFitCount] = dX_SYS;
                                            dFitY[iYFitCount] = dY_SYS;
                                            dFitZ[iZFitCount] = dZ_SYS;

                                            iXFitCount ++;
                                            iYFitCount ++;
                                            iZFitCount ++;

                                            System.out.println("" + iXFitCount + "th fit point: " +
                                                               "x = " + dX_SYS +
                                                               ", " + "y = " + dY_SYS +
                                                               ", " + "z = " + dZ_SYS);
                                        }

                                        // Only X and Y of the control and fit points are passed
                                        // on; the Z values are collected for the printout alone.
                                        try {
                                            geom2D.addSpline2D(iDegree,
                                                               iNumberOfKnotPoints,
                                                               iNumberOfCtrlPoints,
                                                               iNumberOfFitPoints,
                                                               dKnotPts,
                                                               dCtrlX,
                                                               dCtrlY,
                                                               dFitX,
                                                               dFitY,
                                                               false);
                                        } catch (AcrGeometryException ex) {
                                            AcrSystem.err.println(ex.getMessage());
                                        }
                                        break;
                                    }
                                    // Unknown entity names and non-0 pairs land here and are
                                    // skipped without any further reads.
                                    default: {
                                        break;
                                    }
                                }
                                } catch (RuntimeException ex) {
                                    // An entity that cannot be parsed is printed and dropped;
                                    // reading goes on with the next pair of this section.
                                    ex.printStackTrace();
                                }

                                // The processing finishes when this inner
                                // ENDSEC is encountered
                                strPairs = readCodes(brObjRdr);

                            }
                        } else {

                            // Not the desired outer section; skip past its label
                            strPairs = readCodes(brObjRdr);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Collects iSize values from the next pairs whose code is in iLine, in the order they appear,
     * skipping all other pairs. The search does not stop at a 0 pair, so values are taken from
     * later pairs, past the end of the entity, until iSize are found. The strPairs argument is
     * used only as a local; the caller's array is not changed.
     */
    public static double[] getLineCoords(String[] strPairs,
                                         int[] iLine,
                                         int iSize,
                                         BufferedReader brObjRdr)
            throws IOException {

        // Reads X1, Y1, X2, Y2
        // from a line type entity.


        double[] dCoordinates = new double[Math.min(iSize, INITIAL_CAPACITY)];

        int iCount = 0;

        try {

            while (iCount < iSize) {

                strPairs = readCodes(brObjRdr);

                boolean bLook = lookForCode(strPairs, iLine);

                // Reads on until a wanted code. At the end of the stream the null code makes
                // lookForCode throw NullPointerException, which leaves this method.
                while (!bLook) {

                    strPairs = readCodes(brObjRdr);
                    bLook = lookForCode(strPairs, iLine);
                }

                if (bLook) {

                    // Grows the array only when it is full, so a large declared count costs memory
                    // only as values actually arrive.
                    dCoordinates = ensureCapacity(dCoordinates, iCount, iSize);
                    // Values are stored by position in the array, not by their group code.
                    dCoordinates[iCount] = Double.parseDouble((strPairs[1]).trim());
                    iCount++;
                }
            }

        } catch (NumberFormatException ex) {
            // On a bad number the values read so far are returned, trimmed to iCount, so the
            // caller can get an array shorter than iSize.
            ex.printStackTrace();
            dCoordinates = Arrays.copyOf(dCoordinates, iCount);
        }

        return dCoordinates;
    }


    /**
     * Same search as getLineCoords for the five arc codes; on a bad number it likewise returns
     * only the values read so far.
     */
    public static double[] getArcCoords(String[] strPairs,
                                        int[] iArc,
                                        int iSize,
                                        BufferedReader brObjRdr)
            throws IOException {

        // Reads X_centre, Y_centre,
        // Radius, Start angle and End angle
        // from an Arc type entity.


        double[] dCoordinates = new double[Math.min(iSize, INITIAL_CAPACITY)];
        int iCount = 0;

        try {

            while (iCount < iSize) {

                strPairs = readCodes(brObjRdr);

                boolean bLook = lookForCode(strPairs, iArc);

                while (!bLook) {

                    strPairs = readCodes(brObjRdr);
                    bLook = lookForCode(strPairs, iArc);
                }

                if (bLook) {

                    dCoordinates = ensureCapacity(dCoordinates, iCount, iSize);
                    dCoordinates[iCount] = Double.parseDouble((strPairs[1]).trim());
                    iCount++;
                }
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            dCoordinates = Arrays.copyOf(dCoordinates, iCount);
        }

        return dCoordinates;
    }

    /**
     * Same search as getLineCoords, used for the X and Y values of polyline vertices, with the
     * same trimming on a bad number.
     */
    public static double[] getPolyCoords(String[] strPairs,
                                         int[] iPoly,
                                         int iSize,
                                         BufferedReader brObjRdr)
            throws IOException {

        // Reads coordinates
        // from a poly type entity.


        double[] dCoordinates = new double[Math.min(iSize, INITIAL_CAPACITY)];
        int iCount = 0;

        try {

            while (iCount < iSize) {

                strPairs = readCodes(brObjRdr);

                boolean bLook = lookForCode(strPairs, iPoly);

                while (!bLook) {

                    strPairs = readCodes(brObjRdr);
                    bLook = lookForCode(strPairs, iPoly);
                }

                if (bLook) {

                    dCoordinates = ensureCapacity(dCoordinates, iCount, iSize);
                    dCoordinates[iCount] = Double.parseDouble((strPairs[1]).trim());
                    iCount++;
                }
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            dCoordinates = Arrays.copyOf(dCoordinates, iCount);
        }

        return dCoordinates;
    }


    /**
     * Same search as getLineCoords, but on a bad number the array is returned untrimmed: its
     * length may be less than iSize, and slots past the last value read stay 0.
     */
    public static double[] getSplineCoords(String[] strPairs,
                                           int[] iSpline,
                                           int iSize,
                                           BufferedReader brObjRdr)
            throws IOException {

        // Reads X, Y and Z
        // from a spline type entity.


        double[] dCoordinates = new double[Math.min(iSize, INITIAL_CAPACITY)];

        try {

            int iCount = 0;

            while (iCount < iSize) {

                strPairs = readCodes(brObjRdr);

                boolean bLook = lookForCode(strPairs, iSpline);

                while (!bLook) {

                    strPairs = readCodes(brObjRdr);
                    bLook = lookForCode(strPairs, iSpline);
                }

                if (bLook) {

                    dCoordinates = ensureCapacity(dCoordinates, iCount, iSize);
                    dCoordinates[iCount] = Double.parseDouble((strPairs[1]).trim());
                    iCount++;
                }
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return dCoordinates;
    }


    /**
     * Same search and failure handling as getSplineCoords, used for the code 40 knot values.
     */
    public static double[] getSplineKnotPoints(String[] strPairs,
                                               int[] iSpline,
                                               int iSize,
                                               BufferedReader brObjRdr)
            throws IOException {

        // Reads the knot values
        // from a spline type entity.


        double[] dCoordinates = new double[Math.min(iSize, INITIAL_CAPACITY)];

        try {

            int iCount = 0;

            while (iCount < iSize) {

                strPairs = readCodes(brObjRdr);

                boolean bLook = lookForCode(strPairs, iSpline);

                while (!bLook) {

                    strPairs = readCodes(brObjRdr);
                    bLook = lookForCode(strPairs, iSpline);
                }

                if (bLook) {

                    dCoordinates = ensureCapacity(dCoordinates, iCount, iSize);
                    dCoordinates[iCount] = Double.parseDouble((strPairs[1]).trim());
                    iCount++;
                }
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return dCoordinates;
    }


    /**
     * Starts from the pair passed in and reads forward until a pair with code 90, returning its
     * value as an int. A bad value throws NumberFormatException to the caller; at the end of the
     * stream the null code throws NullPointerException.
     */
    public static int getNumberOfPoints(String[] strPairs,
                                        BufferedReader brObjRdr)
            throws IOException {

        // Read in the number of
        // points there are in a
        // LWPOLYLINE type entity.


        while (!(strPairs[0]).trim().equals("90")) {

            strPairs = readCodes(brObjRdr);
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Same search as getNumberOfPoints, for code 70 (the LWPOLYLINE flags). Code 70 may be left
     * out, which means 0 (open); the first vertex (code 10) then ends the search and is put back.
     */
    public static int getPolylineFlag(String[] strPairs,
                                      BufferedReader brObjRdr)
            throws IOException {

        // Each pair read is preceded by a mark, so reset returns the reader to the start of the
        // last pair read.
        while (!(strPairs[0]).trim().equals("70")) {

            // The 1024-character read-ahead limit must cover the code line and value line of one
            // pair for reset to work.
            brObjRdr.mark(1024);
            strPairs = readCodes(brObjRdr);
            if ((strPairs[0]).trim().equals("10")) {
                // Puts the code 10 pair back so that getPolyCoords reads the first vertex X.
                brObjRdr.reset();
                return 0;
            }
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Reads forward to the next code 71 pair and returns its value. Like the other count searches,
     * it starts with the pair passed in, which the caller gives as the entity's 0 pair, so the
     * first test fails and reading begins at once.
     */
    public static int getDegreeOfSpline(String[] strPairs,
                                        BufferedReader brObjRdr)
            throws IOException {

        // Read in the degree of a spline
        // type entity.


        while (!(strPairs[0]).trim().equals("71")) {

            strPairs = readCodes(brObjRdr);
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Reads forward to code 72, the knot count; it must be called after getDegreeOfSpline because
     * 71 is expected before 72.
     */
    public static int getNumberOfKnotPoints(String[] strPairs,
                                            BufferedReader brObjRdr)
            throws IOException {

        // Read in the number of knots
        // for a spline type entity.


        while (!(strPairs[0]).trim().equals("72")) {

            strPairs = readCodes(brObjRdr);
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Reads forward to code 73, the control point count, after the knot count.
     */
    public static int getNumberOfControlPoints(String[] strPairs,
                                               BufferedReader brObjRdr)
            throws IOException {

        // Read in the number of control points
        // that are associated with a spline
        // type entity.


        while (!(strPairs[0]).trim().equals("73")) {

            strPairs = readCodes(brObjRdr);
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Reads forward to code 74, the fit point count, the last count read before the knot values.
     */
    public static int getNumberOfFitPoints(String[] strPairs,
                                           BufferedReader brObjRdr)
            throws IOException {

        // Read in the number of fit points that
        // are associated with a Spline type entity.


        while (!(strPairs[0]).trim().equals("74")) {

            strPairs = readCodes(brObjRdr);
        }

        return (Integer.parseInt((strPairs[1].trim())));
    }


    /**
     * Returns true when the pair's code, parsed as an int, equals any entry of idxNumber; for
     * example a code line of "  20" trims to 20 and matches the line codes. A code that is not an
     * integer is printed and counts as no match, so the caller reads on.
     */
    public static boolean lookForCode(String[] strPairs, int[] idxNumber)
            throws IOException {

        try {

            int iNumber = Integer.parseInt((strPairs[0]).trim());

            for (int i = 0; i < idxNumber.length; i++) {

                if (iNumber == idxNumber[i]) {

                    return true;
                }
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return false;
    }


    /**
     * Reads one pair: a group code line, then its value line. Both are returned as read,
     * untrimmed, and they are null once the stream is exhausted.
     */
    public static String[] readCodes(BufferedReader brObjRdr)
            throws IOException {

        String[] strCode = new String[2];

        // A group code line followed by its value line
        strCode[0] = brObjRdr.readLine();
        strCode[1] = brObjRdr.readLine();

        return strCode;
    }


    /**
     * Returns dValues unchanged while iCount is still a valid index; otherwise doubles the length,
     * capped at iSize. The max with 1 keeps a zero-length array from staying at zero.
     */
    private static double[] ensureCapacity(double[] dValues, int iCount, int iSize) {

        // Grows the array as values are actually read,
        // up to the declared number of values.
        if (iCount < dValues.length) {
            return dValues;
        }
        // With iSize 200 and a first length of 64, growth happens at iCount 64 (to 128) and at
        // iCount 128 (to 200, the cap).
        int iNewLength = (int) Math.min((long) iSize, 2L * Math.max(dValues.length, 1));
        return Arrays.copyOf(dValues, iNewLength);
    }
}
