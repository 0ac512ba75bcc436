/*
 * Checks the two projections against known geodesy. Transverse Mercator on its central meridian
 * must give x = 0 and the WGS84 meridian arc, and it must be symmetric east and west. Lambert
 * conformal must put its origin at (0, 0) and keep true scale along a standard parallel.
 */
package com.zenrovel.custom.TidalUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The projections GridLatLongMinMaxDialog offers for its corner points.
 */
public class ProjectionUtilitiesTest {

    /**
     * WGS84 semi-major and semi-minor axes in metres, used to form the squared eccentricity.
     */
    private static final double A = 6378137, B = 6356752.314;

    @Test
    public void transverseMercatorOnCentralMeridianGivesMeridianArc() {
        LatLongToTransverseMercatorUtility tm = new LatLongToTransverseMercatorUtility(3.0);
        double[] xy = tm.convertToXY(40.0, 3.0);
        assertEquals(0.0, xy[0], 1e-6);
        // WGS84 meridian arc from the equator to 40 N
        assertEquals(4429529.0, xy[1], 1.0);
        // east of the central meridian is positive x, symmetric to the west
        double[] east = tm.convertToXY(40.0, 4.0);
        double[] west = tm.convertToXY(40.0, 2.0);
        assertEquals(east[0], -west[0], 1e-6);
        // One degree of longitude at 40° N spans about 85.4 km.
        assertEquals(85400, east[0], 200);
    }

    @Test
    public void lambertConformalIsTrueToScaleOnStandardParallel() {
        LatLongToLambertConformalUtility lcc = new LatLongToLambertConformalUtility(null, 33.0, 45.0, -96.0, 39.0);
        double[] origin = lcc.convertToXY(39.0, -96.0);
        assertEquals(0.0, origin[0], 1e-6);
        assertEquals(0.0, origin[1], 1e-6);
        double[] p = lcc.convertToXY(33.0, -96.0);
        double[] q = lcc.convertToXY(33.0, -95.99);
        double e2 = 1 - B * B / (A * A);
        double s = Math.sin(Math.toRadians(33.0));
        // The prime-vertical radius times cos(33°) is the parallel's radius, and times 0.01° in
        // radians it gives the true arc that the projected distance must match.
        double alongParallel = A / Math.sqrt(1 - e2 * s * s) * Math.cos(Math.toRadians(33.0)) * Math.toRadians(0.01);
        assertEquals(alongParallel, Math.hypot(q[0] - p[0], q[1] - p[1]), 1e-3);
    }
}
