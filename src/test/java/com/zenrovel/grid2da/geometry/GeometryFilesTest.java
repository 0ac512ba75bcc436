/*
 * Exercises the shape file formats and shape editing: shapes are saved to a .geo file with
 * writeXMLFormat and read back with readGeoFile into a second controller, and DXF text is parsed
 * into shapes with readDXFGeometry. Other tests check cutting a selected line, the end tangent and
 * first-span cut of a spline, and the per-side tags and divisions of PolyLine2D and Polygon2D.
 * Each test builds its own controller or shape, so nothing is shared between tests, and shapes are
 * referred to by the index they were added at.
 */
package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertEquals;

import com.zenrovel.geom.PolyLine2D;
import com.zenrovel.geom.Polygon2D;
import com.zenrovel.grid2da.Grid2DController;

import java.io.BufferedReader;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Geometry job: shapes saved to a .geo file and loaded back, and a DXF file read. */
public class GeometryFilesTest {
  /**
   * A fresh folder is made before each test and deleted after it, so the .geo files of one test
   * never meet another's.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void geoFileKeepsShapesAndNames() throws Exception {
    Grid2DController g = new Grid2DController(null);
    g.addLine2D(0.0, 0.0, 2.0, 0.0);
    g.addLine2D(2.0, 0.0, 2.0, 1.0);
    g.addSpline2D(3, new double[] { 0.0, 0.5, 1.0, 1.5 }, new double[] { 1.0, 1.3, 1.2, 1.0 });
    // Index 0 is the first line added, (0,0)-(2,0), and the name is set before writing so it has
    // to survive the round trip.
    g.getShapeAt(0).setName("BOTTOM");
    String file = new File(tmp.getRoot(), "t.geo").getAbsolutePath();
    g.writeXMLFormat(file);

    Grid2DController back = new Grid2DController(null);
    back.readGeoFile(file);
    assertEquals(3, back.getNumberOfShapes());
    assertEquals("LINE2D", back.getShapeAt(0).getType());
    // The name is trimmed before comparing, so only its characters are checked and not any
    // whitespace stored around it.
    assertEquals("BOTTOM", back.getShapeAt(0).getNameForRegion().trim());
    // Lengths come from the end points: (0,0)-(2,0) gives 2 and (2,0)-(2,1) gives 1, which also
    // shows the shapes come back in the order they were added.
    assertEquals(2.0, back.getShapeAt(0).length(), 1e-9);
    assertEquals(1.0, back.getShapeAt(1).length(), 1e-9);
  }

  @Test
  public void geoFileKeepsTheSplineName() throws Exception {
    Grid2DController g = new Grid2DController(null);
    // The spline is added first here, so the name is read back from a spline shape and not from a
    // line.
    g.addSpline2D(3, new double[] { 0.0, 0.5, 1.0, 1.5 }, new double[] { 1.0, 1.3, 1.2, 1.0 });
    g.addLine2D(0.0, 0.0, 2.0, 0.0);
    g.getShapeAt(0).setName("WALL");
    String file = new File(tmp.getRoot(), "s.geo").getAbsolutePath();
    g.writeXMLFormat(file);

    Grid2DController back = new Grid2DController(null);
    back.readGeoFile(file);
    assertEquals("WALL", back.getShapeAt(0).getNameForRegion().trim());
  }

  @Test
  public void selectedLineIsCutOnlyWhereLinesCrossIt() throws Exception {
    Grid2DController g = new Grid2DController(null);
    g.addLine2D(0.0, 0.0, 4.0, 0.0);
    g.addLine2D(1.0, -1.0, 1.0, 1.0);
    g.addLine2D(3.0, -1.0, 3.0, 1.0);
    // The shape must be selected before the cut, because the cut works on the selected shape only.
    g.selectShape(0);
    g.CutSelectedShapeWithAllLines();
    // The verticals at x = 1 and x = 3 split the length of 4 into pieces of 1, 2 and 1, and shape
    // 0 is left holding a piece of length 1.
    assertEquals(1.0, g.getShapeAt(0).length(), 1e-9);
  }

  @Test
  public void dxfLinesAndArcsBecomeShapes() throws Exception {
    // DXF text alternates a group code line and a value line: 0 starts an entity, 10/20 and 11/21
    // are the start and end points, 40 is the radius, and 50/51 are the start and end angles in
    // degrees.
    String dxf = "0\nSECTION\n2\nENTITIES\n"
        + "0\nLINE\n8\n0\n10\n0.0\n20\n0.0\n11\n3.0\n21\n0.0\n"
        + "0\nARC\n8\n0\n10\n0.0\n20\n0.0\n40\n3.0\n50\n0.0\n51\n90.0\n"
        + "0\nENDSEC\n0\nEOF\n";
    Grid2DController g = new Grid2DController(null);
    g.readDXFGeometry(new BufferedReader(new StringReader(dxf)), false);
    assertEquals(2, g.getNumberOfShapes());
    assertEquals(3.0, g.getShapeAt(0).length(), 1e-9);
    // An arc of radius 3 from 0 to 90 degrees is a quarter circle, 2 * pi * 3 / 4 = 1.5 * pi,
    // about 4.712.
    assertEquals(1.5 * Math.PI, g.getShapeAt(1).length(), 1e-6);
  }

  @Test
  public void dxfEndingWithoutEofKeepsItsShapes() throws Exception {
    // The text stops after ENDSEC without an EOF record, and the line read before that point must
    // still be kept.
    String dxf = "0\nSECTION\n2\nENTITIES\n"
        + "0\nLINE\n8\n0\n10\n0.0\n20\n0.0\n11\n3.0\n21\n0.0\n"
        + "0\nENDSEC\n";
    Grid2DController g = new Grid2DController(null);
    g.readDXFGeometry(new BufferedReader(new StringReader(dxf)), false);
    assertEquals(1, g.getNumberOfShapes());
  }

  @Test
  public void dxfClosedPolylineBecomesLines() throws Exception {
    // The first polyline has 3 vertices (code 90) and the closed flag (code 70 = 1), so it gives 3
    // lines of length 4, 3 and 5; the second is open and gives lengths 1 and 3; the LINE adds 2,
    // for 6 shapes in all.
    String dxf = "0\nSECTION\n2\nENTITIES\n"
        + "0\nLWPOLYLINE\n8\n0\n90\n3\n70\n1\n10\n0.0\n20\n0.0\n10\n4.0\n20\n0.0\n10\n4.0\n20\n3.0\n"
        + "0\nLWPOLYLINE\n8\n0\n90\n3\n10\n0.0\n20\n9.0\n10\n1.0\n20\n9.0\n10\n1.0\n20\n12.0\n"
        + "0\nLINE\n8\n0\n10\n0.0\n20\n5.0\n11\n2.0\n21\n5.0\n"
        + "0\nENDSEC\n0\nEOF\n";
    Grid2DController g = new Grid2DController(null);
    g.readDXFGeometry(new BufferedReader(new StringReader(dxf)), false);
    // The DXF shapes are saved and read back, so the counts and lengths below check the reader and
    // the writer together.
    String file = new File(tmp.getRoot(), "d.geo").getAbsolutePath();
    g.writeXMLFormat(file);
    Grid2DController back = new Grid2DController(null);
    back.readGeoFile(file);
    assertEquals(6, back.getNumberOfShapes());
    // Shape 2 is the closing side (4,3)-(0,0), whose length is 5, so closing a polyline adds its
    // last side after the other two.
    assertEquals(5.0, back.getShapeAt(2).length(), 1e-9);
    assertEquals(1.0, back.getShapeAt(3).length(), 1e-9); // no code 70: open, its own 2 lines
    assertEquals(3.0, back.getShapeAt(4).length(), 1e-9);
    assertEquals(2.0, back.getShapeAt(5).length(), 1e-9);
  }

  @Test
  public void splineWithTangentsEndsAlongTheEndTangent() throws Exception {
    Grid2DController g = new Grid2DController(null);
    // Five points with tangent arrays { 1, 0 } and { 0, -1 }; at parameter 1 the two derivative
    // entries checked below are the ones the end tangent (0, -1) fixes.
    g.addSpline2D(3, new double[] { 0, 1, 2, 3, 4 }, new double[] { 0, 1, 0, 1, 0 }, new double[] { 1, 0 },
        new double[] { 0, -1 });
    double[][] d = new double[2][2];
    ((Spline2D) g.getShapeAt(0)).curveDerivs(1.0, 1, d);
    assertEquals(0.0, d[0][1], 1e-9);
    assertEquals(-1.0, d[1][1], 1e-9);
  }

  /**
   * The timeout makes the test fail after 10 seconds if the cut does not return, instead of
   * hanging the run.
   */
  @Test(timeout = 10000)
  public void splineCutInItsFirstSpanKeepsItsStart() throws Exception {
    Spline2D s = new Spline2D(3, new double[] { 0, 1, 2, 3, 4, 5 }, new double[] { 0, 1, 0, 1, 0, 1 });
    s.setKeyPoints(new int[] { 0, 1 });
    double[] p = new double[2];
    // Parameter 0.05 puts the cut point inside the first span of the curve.
    s.curvePoint(0.05, p);
    BasicShape2D first = s.CutShapeAt(p[0], p[1], 2, 1e-6)[0];
    // The first piece returned by the cut must still start at the spline's first point (0, 0).
    assertEquals(0.0, first.X(0.0), 1e-9);
    assertEquals(0.0, first.Y(0.0), 1e-9);
  }

  @Test
  public void polyLineSavesOneTagPerSegment() throws Exception {
    PolyLine2D line = new PolyLine2D();
    // Discretizing is done before saving, so the save writes the discretized tags as well as the
    // plain tags.
    line.discretize();
    StringWriter out = new StringWriter();
    line.save(new PrintWriter(out));
    String s = out.toString();
    String tags = s.substring(s.indexOf("Begin Tags"), s.indexOf("End Tags"));
    String discretized = s.substring(s.indexOf("Begin Discretized Tags"), s.indexOf("End Discretized Tags"));
    // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
    // number of "_S_" markers: 2 plain tags and 22 discretized tags.
    assertEquals(2, tags.split("_S_", -1).length - 1);
    assertEquals(22, discretized.split("_S_", -1).length - 1);
  }

  @Test
  public void removedAndInsertedVerticesKeepEachSidesDivisions() throws Exception {
    Polygon2D p = new Polygon2D();
    // Sides 0 to 3 get 2, 3, 4 and 5 divisions.
    for (int i = 0; i < 4; i++) p.setNumberOfDivisionsAt(i + 2, i);
    String lastTag = p.getTagAt(3);
    // Removing vertex 1 merges sides 0 and 1, so the old side 2, with 4 divisions, becomes side 1.
    p.removePoint(1);
    assertEquals(3, p.getNumberOfDivisions().size());
    assertEquals(4, p.getNumberOfDivisionsAt(1));
    // Inserting at index 1 gives a new side 1 with 10 divisions and pushes the old side with 5
    // divisions to index 3, and its tag moves along with it.
    p.addPoint(0.5, 0.0, 1);
    assertEquals(10, p.getNumberOfDivisionsAt(1));
    assertEquals(5, p.getNumberOfDivisionsAt(3));
    assertEquals(lastTag, p.getTagAt(3));

    PolyLine2D l = new PolyLine2D();
    l.setNumberOfDivisionsAt(2, 0);
    l.setNumberOfDivisionsAt(3, 1);
    // With one vertex gone, the single side left keeps the 3 divisions of the old side 1.
    l.removePoint(1);
    assertEquals(1, l.getNumberOfDivisions().size());
    assertEquals(3, l.getNumberOfDivisionsAt(0));
    // A point inserted at index 0 gives a new side 0 with 10 divisions, and the old side moves up
    // to index 1.
    l.addPoint(0.0, 0.0, 0);
    assertEquals(10, l.getNumberOfDivisionsAt(0));
    assertEquals(3, l.getNumberOfDivisionsAt(1));
  }

  @Test
  public void aClonedShapeMovesOnlyItsOwnVertices() throws Exception {
    Polygon2D p = new Polygon2D();
    ((Polygon2D) p.clone()).setPointX(1, 5.0);
    // The clone's vertex is moved but the original still reads 1.0, so the clone and the original
    // do not share vertex coordinates.
    assertEquals(1.0, p.getX(1), 0.0);
    PolyLine2D l = new PolyLine2D();
    ((PolyLine2D) l.clone()).setPointY(2, 5.0);
    assertEquals(1.0, l.getY(2), 0.0);
  }
}
