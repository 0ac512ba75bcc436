/*
 * Checks that rotateAboutArbitraryAxis builds a 4 x 4 homogeneous matrix that turns the second
 * direction onto the first about the given point.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class VectorRotationTest {

  @Test
  public void turnsTheOldDirectionOntoTheNewAboutAnAxisThroughThePoint() {
    double[] p = { 1, 1, 0 };
    double[][] m = VectorRotation.rotateAboutArbitraryAxis(new double[] { 0, 1, 0 }, new double[] { 1, 0, 0 }, p);
    // direction x turns into y
    double[] d = VectorRotation.matrixVectorMultiplication(m, new double[] { 2, 1, 0, 1 });
    assertArrayEquals(new double[] { 1, 2, 0, 1 }, d, 1e-12);
    // the pivot stays
    assertArrayEquals(new double[] { 1, 1, 0, 1 }, VectorRotation.matrixVectorMultiplication(m, new double[] { 1, 1, 0, 1 }), 1e-12);
  }

  @Test
  public void parallelDirectionsGiveTheIdentity() {
    // These directions are parallel though their lengths differ, so the matrix must leave a point
    // exactly where it was.
    double[][] m = VectorRotation.rotateAboutArbitraryAxis(new double[] { 0, 0, 2 }, new double[] { 0, 0, 1 }, new double[] { 5, 5, 5 });
    assertArrayEquals(new double[] { 3, 4, 5, 1 }, VectorRotation.matrixVectorMultiplication(m, new double[] { 3, 4, 5, 1 }), 0.0);
  }
}
