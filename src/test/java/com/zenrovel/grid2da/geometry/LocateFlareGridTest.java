package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.BitSet;

import org.junit.Test;

/** GTRE › Locate Flare on a structured 3D grid: the FLARE cell list and the FLAREMAT matched pairs. */
public class LocateFlareGridTest {

  /** A row of n-1 unit cells along x, one cell deep in y and z; the flare axis runs along y at (a, 0.5). */
  private static String matchedList(int n, double a, double outer, double inner) throws Exception {
    int nv = n * 2 * 2;
    double[] x = new double[nv], y = new double[nv], z = new double[nv];
    for (int v = 0; v < nv; v++) {
      x[v] = v % n;
      y[v] = (v / n) % 2;
      z[v] = v / (2 * n);
    }
    Grid3D g = new Grid3D(n, 2, 2, x, y, z, 3, 0.0, 0.0, 0.0, 1.0, new BitSet());
    StringWriter out = new StringWriter();
    new GTRE().LocateFlare(a, -1.0, 0.5, a, 2.0, 0.5, outer, outer, inner, inner, new PrintWriter(out), g, 0, 0, 0,
        99999, 99999, 99999);
    String s = out.toString();
    return s.substring(s.indexOf("FLAREMAT") + 8).trim();
  }

  @Test
  public void runsAtTheEndsOfARowGiveNoHalfPairs() throws Exception {
    // flare cells 1-2, then 4-5, of a row of 5
    assertEquals("", matchedList(6, 0.0, 1.2, 0.0));
    assertEquals("", matchedList(6, 5.0, 1.2, 0.0));
  }

  @Test
  public void aHollowFlarePairsTheCellsOnEitherSideOfEachWall() throws Exception {
    // cells 2-3 and 5-6 of a row of 7 are flare; cell 4 lies inside the inner radius
    String[] pairs = matchedList(8, 3.5, 2.1, 0.8).split("\\R");
    assertEquals(2, pairs.length);
    assertEquals("1,2 :     4,1", pairs[0].trim());
    assertEquals("4,2 :     7,1", pairs[1].trim());
  }
}
