package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;

import org.junit.Test;

/** Extruding a 2D section along a space curve: each copy is moved along the curve and turned with it. */
public class SweepSpaceCurveTest {

  @Test
  public void straightCurveAlongZStacksTheSection() {
    // section of 2 x 2 points in the plane z = 0; curve x = 0, y = 0, z = 2t for t in 0..1
    double[] y = { 0, 1, 0, 1 }, z = { 0, 0, 1, 1 };
    Grid3D g = Sweep.extrudeGridSpaceCurve(y, z, new double[] { 0, 0 }, new double[] { 0, 0 }, new double[] { 2, 0 },
        1, 0.0, 1.0, 2, 2, 3, new BitSet());
    assertEquals(3, g.getKverts());
    double[] gx = g.getX(), gz = g.getZ();
    assertEquals(0.0, gz[0], 1e-12);
    assertEquals(1.0, gz[4], 1e-12);
    assertEquals(2.0, gz[8 + 3], 1e-12);
    assertEquals(1.0, gx[8 + 3], 1e-12);
  }

  @Test
  public void bendingCurveTurnsTheSection() {
    // z = t, x = t*t: the tangent turns from +z towards +x, so later copies are not flat in z
    double[] y = { 0, 1, 0, 1 }, z = { 0, 0, 1, 1 };
    Grid3D g = Sweep.extrudeGridSpaceCurve(y, z, new double[] { 1, 0, 0 }, new double[] { 0, 0, 0 }, new double[] { 0, 1, 0 },
        2, 0.0, 1.0, 2, 2, 3, new BitSet());
    double[] gz = g.getZ();
    // in the last copy the points at x = 0 and x = 1 no longer share one z
    assertTrue(Math.abs(gz[8] - gz[9]) > 1e-6);
  }

  @Test
  public void theCallersSectionIsLeftAsItWas() {
    double[] y = { 0, 1, 0, 1 }, z = { 0, 0, 1, 1 };
    Sweep.extrudeGridSpaceCurve(y, z, new double[] { 1, 0, 0 }, new double[] { 0, 0, 0 }, new double[] { 0, 1, 0 },
        2, 0.0, 1.0, 2, 2, 3, new BitSet());
    assertArrayEquals(new double[] { 0, 1, 0, 1 }, y, 0.0);
    assertArrayEquals(new double[] { 0, 0, 1, 1 }, z, 0.0);
  }

  @Test
  public void theCurveIsFollowedFromItsStartParameter() {
    // z = 2t from t = 0.5 to 1: the copies sit at z = 1 and z = 2
    double[] y = { 0, 1, 0, 1 }, z = { 0, 0, 1, 1 };
    Grid3D g = Sweep.extrudeGridSpaceCurve(y, z, new double[] { 0, 0 }, new double[] { 0, 0 }, new double[] { 2, 0 },
        1, 0.5, 1.0, 2, 2, 2, new BitSet());
    assertEquals(1.0, g.getZ()[0], 1e-12);
    assertEquals(2.0, g.getZ()[4], 1e-12);
  }
}
