package com.zenrovel.visualizer.spatialsearch.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The point-in-cell tests that the spatial search runs on each candidate cell.
 */
public class GeometryUtilsTest {

    @Test
    public void smallTetrahedronHoldsItsInnerPoint() {
        double h = 0.0005;
        double[] tet = {0, 0, 0, h, 0, 0, 0, h, 0, 0, 0, h};
        assertTrue(GeometryUtils.pointInsideTetrahedron(tet, h / 4, h / 4, h / 4));
    }

    @Test
    public void prismHoldsAPointNearItsSideFaceTwoZeroThreeFive() {
        // nodes 0, 1, 2 at z = 0 and 3, 4, 5 above them at z = 1; face 2-0-3-5 lies in x = 0
        double[] prism = {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 1, 0, 1, 1};
        assertTrue(GeometryUtils.pointInsidePrism(prism, 0.01, 0.3, 0.5));
    }
}
