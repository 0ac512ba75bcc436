package com.zenrovel.grid2da.geometry;

import static org.junit.Assert.assertEquals;

import com.zenrovel.grid2da.Grid2DController;

import org.junit.Test;

/** Topology job: a new topology over the geometry, a line added, a control point moved and merged. */
public class TopologyJobTest {

  private static Grid2DController square() throws Exception {
    Grid2DController g = new Grid2DController(null);
    g.addLine2D(0.0, 0.0, 2.0, 0.0);
    g.addLine2D(2.0, 0.0, 2.0, 2.0);
    g.addLine2D(2.0, 2.0, 0.0, 2.0);
    g.addLine2D(0.0, 2.0, 0.0, 0.0);
    return g;
  }

  @Test
  public void newTopologyCoversTheGeometryAndTakesAnExtraLine() throws Exception {
    Grid2DController g = square();
    g.generateNewTopology(2, 1);
    assertEquals(3, g.getTopologyIlines());
    assertEquals(2, g.getTopologyJlines());
    Vertex2DVector cp = g.getTopologyControlPointsVector();
    assertEquals(6, cp.size());
    assertEquals(2.0, cp.get(5).x, 1e-12);
    assertEquals(2.0, cp.get(5).y, 1e-12);
    g.addTopologyLineAt(true, 1);
    assertEquals(4, g.getTopologyIlines());
  }

  @Test
  public void smoothingUndoAfterUndoingANewTopologyKeepsTheGrid() throws Exception {
    Grid2DController g = square();
    g.generateNewTopology(2, 2);
    // The second topology is undone first, and then the smoothing undo must not bring back the 1
    // by 1 topology: the 2 by 2 blocks keep 3 * 3 = 9 points, with the corner at index 8.
    g.generateNewTopology(1, 1);
    g.undoTopologyChange();
    g.undoSmoothTopology();
    Vertex2DVector cp = g.getTopologyControlPointsVector();
    assertEquals(9, cp.size());
    assertEquals(2.0, cp.get(8).x, 1e-12);
    assertEquals(2.0, cp.get(8).y, 1e-12);
  }

  @Test
  public void movedControlPointIsKept() throws Exception {
    Grid2DController g = square();
    g.generateNewTopology(1, 1);
    // On the 2 by 2 grid of control points, point (1, 1) sits at index 1 + 2 * 1 = 3.
    g.moveTopologyControlPoint(1, 1, 2.5, 2.5);
    Vertex2DVector cp = g.getTopologyControlPointsVector();
    assertEquals(2.5, cp.get(3).x, 1e-12);
    assertEquals(2.5, cp.get(3).y, 1e-12);
  }

  @Test
  public void aSidePastItsLengthGoesOnAlongItsLastShape() throws Exception {
    Vertex2DVector kp = new Vertex2DVector();
    kp.add(new Vertex2D(0.0, 0.0));
    kp.add(new Vertex2D(2.0, 0.0));
    Side2D side = new Side2D();
    side.addShape(Line2D.makeLine2D(0, 1, kp, 1e-8), false, 0);
    // The side covers x from 0 to 2, so asking for 2.5 continues the line past its end instead of
    // stopping at 2.
    assertEquals(2.5, side.X(2.5), 1e-12);
  }
}
