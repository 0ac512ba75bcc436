package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.panels.StructuredAnnulusPanel;
import com.zenrovel.grid2da.panels.StructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.StructuredGeneralObjectsInRectangularDomainPanel;
import com.zenrovel.grid2da.panels.UnstructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.UnstructuredEllipsePanel;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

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
  public void objectsInRectangleTemplateCountsOnlyTheLiveCells() throws Exception {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      d.processAction("sobjinrect");
      Field f = StructuredGeneralObjectsInRectangularDomainPanel.class.getDeclaredField("_elements");
      f.setAccessible(true);
      // 40 x 20 cells less the 5 x 5 cells of each of the two default objects
      assertEquals("750", ((JTextField) f.get(d._structuredGeneralObjectsInRectangularDomainPanel)).getText());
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

  @Test
  public void sandiaInletCellIsFoundAtTheInlet() {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      // the quadrilateral grid spans -1..1 in x and y with cells of 0.1
      d.processAction("squad");
      SandiaDataSet s = d._sandiaDataSet;
      s.setNumberOfPhases(1);
      s.setInnerPipeDimensions(0.25, 0.3);
      s.setOuterPipeDimensions(0.5, 0.6);
      s.setInletOutletOilBlanket(0, -0.5, 0.5, 0.0);
      d.setInletOutletOilBlanketIJ();
      // the inlet at x = -0.5 lies left of the outlet at x = 0.5
      assertTrue(s._inletI[0] < s._outletI[0]);
    } finally {
      d.dispose();
    }
  }

  private static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  @Test
  public void backwardFacingStepMeshRefreshKeepsTheDrawnStep() throws Exception {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      // default step 0.02 long in a 0.1 channel with 100 cells in I: the split is grid line 20
      d.processAction("sbfs");
      StructuredBackwardFacingStepPanel p = (StructuredBackwardFacingStepPanel) field(d, "_structuredBackwardFacingStepPanel");
      ((JTextField) field(p, "jTextFieldStepLength")).setText("0.05");
      p.doGeometry(false);
      Grid2D g = d.getGrid2D();
      assertEquals(0.02, g.getX(g.getVertex(20, 0)), 1e-12);
    } finally {
      d.dispose();
    }
  }

  @Test
  public void backwardFacingStepEvenSideHasEqualCells() {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      // ratio 1: a length of 3 in 3 cells gives cells of 1
      assertEquals(1.0, new StructuredBackwardFacingStepPanel(d).getMinCellSize(3.0, 3, 1.0)[0], 1e-12);
    } finally {
      d.dispose();
    }
  }

  @Test
  public void annulusMeshRefreshKeepsTheDrawnSweep() throws Exception {
    NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
    try {
      // default sector: radii 0.5 and 1, from -45 degrees over 225
      d.processAction("sannulus");
      StructuredAnnulusPanel p = (StructuredAnnulusPanel) field(d, "_structuredAnnulusPanel");
      ((JTextField) field(p, "jTextFieldSweepAngle")).setText("360.0");
      p.doGeometry(false);
      Grid2D g = d.getGrid2D();
      // the grid's corner (0, 10) stays on the inner end point at 180 degrees
      assertEquals(-0.5, g.getX(g.getVertex(0, 10)), 1e-9);
      assertEquals(0.0, g.getY(g.getVertex(0, 10)), 1e-9);
    } finally {
      d.dispose();
    }
  }

  @Test
  public void refineOpensItsDialogOnPanelsMadeWithTheControllerAlone() throws Exception {
    for (String template : new String[] { "uellipse", "ubfs" }) {
      NewEZGridDialog d = new NewEZGridDialog(new JFrame(), false);
      try {
        // the template's own panel makes the mesh; a panel made with the controller alone refines it
        d.processAction(template);
        Object p = template.equals("uellipse") ? new UnstructuredEllipsePanel(d) : new UnstructuredBackwardFacingStepPanel(d);
        ((JButton) field(p, "jButtonRefineMesh")).doClick();
        MeshRefinementDialog mrd = (MeshRefinementDialog) field(p, "_mrd");
        assertTrue(mrd.isShowing());
        mrd.dispose();
      } finally {
        d.dispose();
      }
    }
  }
}
