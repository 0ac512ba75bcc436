package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;

import com.zenrovel.grid2da.geometry.Grid3D;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JFrame;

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
}
