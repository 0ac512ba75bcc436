package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.grid2da.geometry.Grid2D;

import javax.swing.JFrame;

import org.junit.Test;

/** EZGrid job: a template button builds its grid in the template dialog. */
public class EZGridTemplatesJobTest {

  @Test
  public void objectsInRectangleTemplateMakesTheGridWithTheObjectsKilled() {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      d.processAction("sobjinrect");
      Grid2D g = d.getGrid2D();
      // default domain 4 x 2 with cells of 0.1
      assertEquals(41, g.getIverts());
      assertEquals(21, g.getJverts());
      assertTrue(d.isStructured());
      // first object (1,0.5)-(1.5,1) covers cells I 11..15, J 6..10
      assertTrue(g.getDeadCells().get(g.getVertex(12, 7)));
      assertTrue(!g.getDeadCells().get(g.getVertex(2, 2)));
    } finally {
      d.dispose();
    }
  }

  @Test
  public void quadrilateralTemplateMakesItsGrid() {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      d.processAction("squad");
      assertEquals(21, d.getGrid2D().getIverts());
      assertEquals(21, d.getGrid2D().getJverts());
    } finally {
      d.dispose();
    }
  }
}
