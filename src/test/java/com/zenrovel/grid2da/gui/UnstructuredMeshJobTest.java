/*
 * Drives the unstructured 2D mesh job through a BfcDialog3 and checks the results in written
 * files, in the live mesh and in the swept 3D coordinates. Each dialog test calls setUnstructured
 * and set2D(2), adds boundary segments with addLine2D, and then calls initializeTriangleMesh. The
 * first test goes on to refine and write. The second blocks a triangle and adds a vertex. The
 * third sweeps the mesh through an ExtrudeMesh2DTo3D dialog that is bound to the same BfcDialog3,
 * and the last builds a Mesh3D with init0 and no dialog. Dialogs are disposed in finally blocks,
 * so a failed assertion does not leave windows open.
 */
package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh2D_Region;
import com.zenrovel.grid2da.geometry.Mesh3D;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Unstructured 2D job: initialize the triangles, put points on the boundary, refine, write. */
public class UnstructuredMeshJobTest {
  /**
   * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the written
   * .hyb, .xyz and .loc files never collide between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void refinesTheTrianglesAndWritesThem() throws Exception {
    BfcDialog3 d = new BfcDialog3(new JFrame(), false);
    try {
      d.setUnstructured();
      d.set2D(2);
      // The four segments close the rectangle 0..2 by 0..1, and each one starts where the previous
      // one ended.
      d.addLine2D(0, 0, 2, 0);
      d.addLine2D(2, 0, 2, 1);
      d.addLine2D(2, 1, 0, 1);
      d.addLine2D(0, 1, 0, 0);
      // Sizes are passed as text: 0.2 for the initial mesh, 0.25 for discretizing the shapes and
      // 0.05 for the cell-area refinement.
      d.initializeTriangleMesh("0.2");
      d.discretizeAllShapes("0.25");
      d.breakCellsBasedOnArea("0.05");
      File c = new File(tmp.getRoot(), "Connectivity.hyb"), x = new File(tmp.getRoot(), "Coordinates.xyz");
      // The third file, Regions.loc, is written but never checked.
      d.writeTrianglesInMesh2D(c.getAbsolutePath(), x.getAbsolutePath(), new File(tmp.getRoot(), "Regions.loc").getAbsolutePath());
      List<String> tri = Files.readAllLines(c.toPath()), xyz = Files.readAllLines(x.toPath());
      assertTrue(tri.size() > 20);
      // every triangle: number, 1, 3 and three vertex numbers that exist
      for (String line : tri) {
        // Trimming first and then splitting on runs of whitespace keeps leading padding and
        // repeated spaces from producing empty fields.
        String[] t = line.trim().split("\\s+");
        assertEquals(6, t.length);
        // Fields 3 to 5 are the vertex numbers, and each must be no larger than the number of
        // coordinate lines.
        for (int k = 3; k < 6; k++) assertTrue(Integer.parseInt(t[k]) <= xyz.size());
      }
      String[] p = xyz.get(0).trim().split("\\s+");
      // Only the first coordinate line's shape is checked: three whitespace-separated fields.
      assertEquals(3, p.length);
    } finally {
      d.dispose();
    }
  }

  @Test
  public void aKilledCellStaysDeadWhenAVertexIsAdded() throws Exception {
    BfcDialog3 d = new BfcDialog3(new JFrame(), false);
    try {
      d.setUnstructured();
      d.set2D(2);
      d.addLine2D(0, 0, 2, 0);
      d.addLine2D(2, 0, 2, 1);
      d.initializeTriangleMesh("0.2");
      // empty the mesh, then add vertices in a fixed order so the numbering is the same every run
      ((Grid2DController) ShellTestSupport.fieldValue(d, "_g")).deleteMesh2DVerticesInRubberBand(true,
          new double[] { -1, -1, 3, -1, 3, 2, -1, 2 });
      Mesh2D m = d.getMesh2D();
      // Lays out five rows of five points; each row is shifted 0.01 further right, e.g. i=0 gives
      // (0.05, 0.05), i=4 gives (1.65, 0.05), i=5 gives (0.06, 0.25) and i=24 gives (1.69, 0.85).
      for (int i = 0; i < 25; i++) m.AddVertex(0.05 + 0.4 * (i % 5) + 0.01 * (i / 5), 0.05 + 0.2 * (i / 5));
      // triangle 63 is a cell on the left; the next vertex lies far from it
      assertTrue(m.getConstrainedDelaunay2D().IsLeafTriangle(63));
      // Marks triangle 63, whose dead bit is read back from getDead below.
      m.BlockTriangle(63);
      // At x = 1.9 this vertex lies to the right of every vertex added in the loop, whose largest
      // x is 1.69.
      m.AddVertex(1.9, 0.5);
      // Triangle 63 must still be a leaf, meaning the far insertion neither split nor replaced it.
      assertTrue(m.getConstrainedDelaunay2D().IsLeafTriangle(63));
      assertTrue(m.getDead().get(63));
    } finally {
      d.dispose();
    }
  }

  @Test
  public void sweepTabTurnsTheMeshAboutTheChosenAxis() throws Exception {
    BfcDialog3 d = new BfcDialog3(new JFrame(), false);
    // The sweep dialog receives d, and its result is later read through d.getMesh3D.
    ExtrudeMesh2DTo3D e = new ExtrudeMesh2DTo3D(new JFrame(), d, false);
    try {
      d.setUnstructured();
      d.set2D(2);
      // The square spans x 1..2, away from the y axis, so the rotated vertices keep a nonzero
      // radius.
      d.addLine2D(1, 0, 2, 0);
      d.addLine2D(2, 0, 2, 1);
      d.addLine2D(2, 1, 1, 1);
      d.addLine2D(1, 1, 1, 0);
      d.initializeTriangleMesh("0.2");
      e.setUnstructured(true);
      ((JRadioButton) ShellTestSupport.field(e, "jRadioButtonRotateAboutYaxis")).doClick();
      ((JTextField) ShellTestSupport.field(e, "jTextFieldStartAngleDegrees")).setText("0");
      ((JTextField) ShellTestSupport.field(e, "jTextFieldEndAngleDegrees")).setText("90");
      ((JButton) ShellTestSupport.field(e, "grid2da_gui_SweepDialog_applyButton")).doClick();
      // Writes the coordinates to a StringWriter so they can be parsed without a file.
      StringWriter w = new StringWriter();
      d.getMesh3D().writeCoordinates(new PrintWriter(w));
      // in the 90 degree plane x = 2 has turned into z = -2
      double minZ = 0;
      // Field 3 is z, after the vertex number and x and y; trim also drops any trailing carriage
      // return left by splitting on \n alone.
      for (String line : w.toString().split("\n"))
        minZ = Math.min(minZ, Double.parseDouble(line.trim().split("\\s+")[3]));
      assertEquals(-2.0, minZ, 1e-9);
    } finally {
      e.dispose();
      d.dispose();
    }
  }

  @Test
  public void sweepAboutYTurnsTheMeshAboutTheYAxis() throws Exception {
    // one triangle, swept from 0 to 90 degrees about y in 2 planes
    Mesh3D m = new Mesh3D();
    // Gives three vertices (1,0), (2,0) and (1,1) and one triangle whose corner indices come from
    // the three one-element arrays. No regions are passed, and the angles run from 0 to 90.
    m.init0(new double[] { 1, 2, 1 }, new double[] { 0, 0, 1 }, new int[] { 0 }, new int[] { 1 }, new int[] { 2 },
        new Mesh2D_Region[0], 0, 90, 0, 0, 0, 0, 0, 0, 2, 1, "Back", "Front");
    StringWriter w = new StringWriter();
    m.writeCoordinates(new PrintWriter(w));
    // vertex 5 is (2,0) in the 90 degree plane: x turns into -z
    String[] p = w.toString().split("\n")[4].trim().split("\\s+");
    // At 90 degrees cos is zero, so x must come out as 0 within 1e-12.
    assertEquals(0.0, Double.parseDouble(p[1]), 1e-12);
    assertEquals(-2.0, Double.parseDouble(p[3]), 1e-12);
  }
}
