package com.zenrovel.grid2da.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.readers.StructuredCoordinatesReader;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The sphere template's block file: read back, its points fill the ball and its faces lie on the sphere. */
public class SphereTemplateDialogTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void writesABlockGridOfTheBall() throws Exception {
    File f = new File(tmp.getRoot(), "s.grd");
    SphereTemplateDialog.writeSphereGrid(f.getAbsolutePath(), 2.0, 1.0, 0.0, 0.0, 4);
    StructuredCoordinatesReader r = new StructuredCoordinatesReader(3);
    r.setToBlock();
    LineNumberReader in = new LineNumberReader(new FileReader(f));
    r.read(in);
    in.close();
    assertEquals(5, r.getIVerts());
    assertEquals(5, r.getKVerts());
    double[] x = r.getXC(), y = r.getYC(), z = r.getZC();
    for (int v = 0; v < x.length; v++) {
      double d = Math.sqrt((x[v] - 1) * (x[v] - 1) + y[v] * y[v] + z[v] * z[v]);
      assertTrue(d <= 2.0 + 1e-9);
    }
    // corner of the cube goes onto the sphere, the centre point to the centre
    assertEquals(2.0, Math.sqrt((x[0] - 1) * (x[0] - 1) + y[0] * y[0] + z[0] * z[0]), 1e-9);
    int c = 2 + 2 * 5 + 2 * 25;
    assertEquals(1.0, x[c], 1e-12);
    assertEquals(0.0, y[c], 1e-12);
  }
}
