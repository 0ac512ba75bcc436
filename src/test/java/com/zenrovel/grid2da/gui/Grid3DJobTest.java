/*
 * Drives the 3D path through the grid dialog: a 2D cartesian grid is generated, extruded along z,
 * shown, and written as a block file. A second test builds Grid_Manager's boundary quads straight
 * from a coordinate array and checks the normals of those quads. The dialog calls must follow the
 * order shown, structured 2D setup first, then the topology and grid, then the extrusion.
 */
package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;

import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.Grid_Manager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;

import javax.media.j3d.IndexedQuadArray;
import javax.swing.JFrame;
import javax.vecmath.Vector3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** 3D job: a 2D grid extruded in z, shown in the 3D view and written as a block file. */
public class Grid3DJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void extrudesShowsAndWritesTheGrid() throws Exception {
    BfcDialog3 d = new BfcDialog3(new JFrame(), false);
    try {
      d.setStructured();
      d.set2D(3);
      Vector x = new Vector(), y = new Vector();
      x.add(Double.valueOf(0.0));
      x.add(Double.valueOf(2.0));
      y.add(Double.valueOf(0.0));
      y.add(Double.valueOf(1.0));
      d.makeCartesianGrid(x, y);
      d.doGenerateNewAlgebraicGrid(new int[] { 0, 4 }, new int[] { 0, 2 });
      // Extruding from z = 0 to z = 1 in 3 planes gives 3 K vertices, so the block file header
      // reads "5 3 3".
      d.extrudeGridZAxis(0.0, 1.0, 3);
      d.update3DVisualizer(2);
      Grid3D g = d.getGrid3D();
      assertEquals(5, g.getIverts());
      assertEquals(3, g.getJverts());
      assertEquals(3, g.getKverts());
      File f = new File(tmp.getRoot(), "g3.grd");
      d.writeBlockFormatGrid3D(f.getAbsolutePath());
      assertEquals("5 3 3", Files.readAllLines(f.toPath()).get(0).trim());
    } finally {
      d.dispose();
    }
  }

  /** Each corner of a lit boundary quad gets a normal square to that quad, also where the face bends. */
  @Test
  public void boundaryQuadsGetTheirOwnNormals() throws Exception {
    // 3 x 2 x 2 grid in the compact six-plane layout; the first K plane bends by 90 degrees at i = 1.
    float[] c = new float[3 * 32];
    int p = 0;
    // Six planes of 2 rows each: planes 0, 1, 4 and 5 have 3 points a row and planes 2 and 3 have
    // 2, for 4 * 6 + 2 * 4 = 32 points.
    for (int b = 0; b < 6; b++) {
      int n = b < 2 || b > 3 ? 3 : 2;
      for (int j = 0; j < 2; j++)
        for (int i = 0; i < n; i++) {
          // Plane 0 runs (0,j,0), (1,j,0), (1,j,1), so it turns 90 degrees at i = 1; the other
          // planes sit at z = 10 * b and do not overlap it.
          c[p++] = 0 == b ? Math.min(i, 1) : i;
          c[p++] = j;
          c[p++] = 0 == b ? Math.max(i - 1, 0) : 10 * b;
        }
    }
    Grid_Manager gm = new Grid_Manager(g -> { });
    gm.setGrid(3, 2, 2, c);
    // The quad array is a private field, so it is read by reflection.
    Field f = Grid_Manager.class.getDeclaredField("_iqa");
    f.setAccessible(true);
    IndexedQuadArray iqa = (IndexedQuadArray) f.get(gm);
    Vector3f[] normals = iqa.getNormalRef3f();
    int[] ci = new int[8], ni = new int[8];
    iqa.getCoordinateIndices(0, ci);
    iqa.getNormalIndices(0, ni);
    // For each corner of the first two quads, the normal must be at right angles to both diagonals
    // of its quad.
    for (int q = 0; q < 8; q += 4)
      for (int k = 0; k < 4; k++) {
        Vector3f d1 = new Vector3f(), d2 = new Vector3f();
        d1.sub(point(c, ci[q + 2]), point(c, ci[q]));
        d2.sub(point(c, ci[q + 3]), point(c, ci[q + 1]));
        assertEquals(0, normals[ni[q + k]].dot(d1), 1e-6);
        assertEquals(0, normals[ni[q + k]].dot(d2), 1e-6);
      }
  }

  private static Vector3f point(float[] c, int i) {
    return new Vector3f(c[3 * i], c[3 * i + 1], c[3 * i + 2]);
  }
}
