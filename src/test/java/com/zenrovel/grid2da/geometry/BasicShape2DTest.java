/*
 * Builds a line between the second and fourth of four key points on the x axis, then checks how
 * shapes match, look up and renumber their key points. Further tests cover segment cuts, point
 * distance, the written keypoint-and-arc form, rotation and the length tolerance on arcs.
 */
package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.utils.AcrInteger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

/** The key point rules every shape shares, on a Line2D from key point 1 to key point 3. */
public class BasicShape2DTest {

  private static Line2D line() throws Exception {
    Vertex2DVector kp = new Vertex2DVector();
    // Key points run from (0,0) to (3,0); the line joins indices 1 and 3, that is (1,0) to (3,0).
    for (int i = 0; i < 4; i++) kp.add(new Vertex2D(i, 0.0));
    return Line2D.makeLine2D(1, 3, kp, 1e-8);
  }

  @Test
  public void matchesItsEndKeyPointsInOrder() throws Exception {
    Line2D l = line();
    assertTrue(l.matchFirstAndLastKeypoints(1, 3));
    assertFalse(l.matchFirstAndLastKeypoints(3, 1));
    assertTrue(l.matchOneKeyPoint(3));
    // Key point 2 lies on the line at (2,0) but is not one of its end key points.
    assertFalse(l.matchOneKeyPoint(2));
  }

  @Test
  public void keyPointOnShapeTakesOneBasedNumbers() throws Exception {
    Line2D l = line();
    // These numbers count from one: 2 and 4 are the end points (1,0) and (3,0), while 1 is (0,0),
    // off the line.
    assertTrue(l.isKeyPointOnShape(2));
    assertTrue(l.isKeyPointOnShape(4));
    assertFalse(l.isKeyPointOnShape(1));
  }

  @Test
  public void removingAKeyPointShiftsTheLaterOnes() throws Exception {
    Line2D l = line();
    // After key point 2 is removed, the stored 3 drops to 2 and the stored 1 stays.
    l.updateShapeWithKeyPoints(2);
    assertEquals(1, l.getKeyPointAt(0));
    assertEquals(2, l.getKeyPointAt(1));
  }

  @Test
  public void aLineCutsASegmentOnce() throws Exception {
    double[] p = new double[2];
    assertEquals(1, line().cutsLineSegment2(p, 2.0, -1.0, 2.0, 1.0));
    assertEquals(2.0, p[0], 1e-12);
    assertEquals(0, line().cutsLineSegment2(p, 5.0, -1.0, 5.0, 1.0));
  }

  @Test
  public void anEllipticArcCutsAVerticalSegmentOnTheArc() throws Exception {
    Vertex2DVector kp = new Vertex2DVector();
    kp.add(new Vertex2D(2.0, 0.0));
    kp.add(new Vertex2D(-2.0, 0.0));
    // The upper half of the ellipse with semi-axes 2 and 1 about the origin; at x = 1, y = sqrt(1
    // - 1/4) = sqrt(0.75).
    EllipticArc2D arc = EllipticArc2D.makeEllipticArc2D(kp, 0.0, 0.0, 2.0, 1.0, 0.0, 180.0, 0, 1);
    double[] p = new double[4];
    assertEquals(1, arc.cutsLineSegment2(p, 1.0, -2.0, 1.0, 2.0));
    assertEquals(Math.sqrt(0.75), p[1], 1e-9);
  }

  @Test
  public void aClockwiseArcIsAtDistanceZeroFromItsOwnPoints() throws Exception {
    CircularArc2D arc = CircularArc2D.makeCircularArc2D(0.0, 0.0, 1.0, 90.0, -60.0);
    // Starting at 90 degrees and sweeping -60 ends at 30, so the point at 60 degrees lies on the
    // arc.
    assertEquals(0.0, arc.distanceToPoint(0.5, Math.sqrt(0.75)), 1e-9);
  }

  @Test
  public void anEllipticArcIsWrittenForAnsysAsAnArcThroughItsMiddle() throws Exception {
    Vertex2DVector kp = new Vertex2DVector();
    kp.add(new Vertex2D(2.0, 0.0));
    kp.add(new Vertex2D(-2.0, 0.0));
    EllipticArc2D arc = EllipticArc2D.makeEllipticArc2D(kp, 0.0, 0.0, 2.0, 1.0, 0.0, 180.0, 0, 1);
    AcrInteger last = new AcrInteger();
    last.value = 1;
    StringWriter out = new StringWriter();
    arc.writeGeometryInAnsysFormat(new PrintWriter(out, true), last);
    String[] lines = out.toString().split("\\R");
    String[] k = lines[0].split(",");
    assertEquals("K", k[0]);
    assertEquals(3, Integer.parseInt(k[1].trim()));
    assertEquals(0.0, Double.parseDouble(k[2]), 1e-9);
    assertEquals(1.0, Double.parseDouble(k[3]), 1e-9);
    // The arc is written through key points 1 and 2, with the new key point 3 at the ellipse's top
    // (0,1) as its third point; the counter ends at 2.
    assertEquals("LARC, 1 , 2 , 3", lines[1].trim());
    assertEquals(2, last.value);
  }

  private static EllipticArc2D quarterEllipse(double tol, double a, double b) throws Exception {
    Vertex2DVector kp = new Vertex2DVector();
    return EllipticArc2D.makeEllipticArc2D(kp, tol, 0.0, 0.0, a, b, 0.0, 90.0, 90.0);
  }

  @Test
  public void aRotatedEllipticArcTurnsItsAxes() throws Exception {
    EllipticArc2D arc = quarterEllipse(0.0, 2.0, 1.0);
    arc.makeDisplayObject();
    // A quarter-turn moves the parameter-0 point (2,0) to (0,2) and the parameter-pi/2 point (0,1)
    // to (-1,0).
    arc.rotate(Math.PI / 2);
    assertEquals(2.0, arc.Y(0.0), 1e-9);
    assertEquals(-1.0, arc.X(Math.PI / 2), 1e-9);
  }

  @Test
  public void aRotatedEllipticArcLeavesTheCallersTransformAlone() throws Exception {
    EllipticArc2D arc = quarterEllipse(0.0, 2.0, 1.0);
    com.zenrovel.grid2da.graphics2d.DisplayObject d = arc.makeDisplayObject();
    arc.rotate(1.0);
    java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform();
    d.updateNormalizedCoordinatesToDisplayCoordinates(at);
    d.updateDisplayCoordinates(at);
    d.updateDisplayCoordinatesToPixels(at);
    // The display updates are handed a fresh identity transform and must leave it unchanged after
    // the rotation.
    assertTrue(at.isIdentity());
  }

  @Test(expected = com.zenrovel.grid2da.utils.AcrGeometryException.class)
  public void anEllipticArcShorterThanTheToleranceIsRefused() throws Exception {
    // Semi-axes of 0.001 give an arc far shorter than the 0.01 tolerance.
    quarterEllipse(0.01, 0.001, 0.001);
  }
}
