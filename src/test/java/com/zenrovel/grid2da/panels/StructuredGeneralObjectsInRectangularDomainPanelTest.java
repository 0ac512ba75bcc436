/*
 * Checks two static helpers of StructuredGeneralObjectsInRectangularDomainPanel. readObjects
 * parses object rectangles and validates them against the domain 0..4 by 0..2. gridLines turns
 * block edges and a cell size into grid line indices.
 */
package com.zenrovel.grid2da.panels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The template's input rules: objects must lie inside the domain, blocks get cells of the given size. */
public class StructuredGeneralObjectsInRectangularDomainPanelTest {

  @Test
  public void readsObjectsWithCornersInAnyOrder() {
    double[][] b = StructuredGeneralObjectsInRectangularDomainPanel.readObjects("3 1.5 2.5 1\n\n1, 0.5, 1.5, 1.0\n", 0, 4, 0, 2);
    assertEquals(2, b.length);
    // "3 1.5 2.5 1" becomes {2.5, 1.0, 3.0, 1.5}: both x and y corners are sorted. The blank line
    // is skipped, and commas also separate values.
    assertArrayEquals(new double[] { 2.5, 1.0, 3.0, 1.5 }, b[0], 0.0);
  }

  @Test(expected = NumberFormatException.class)
  public void rejectsAnObjectTouchingTheDomainSide() {
    StructuredGeneralObjectsInRectangularDomainPanel.readObjects("0 0.5 1 1", 0, 4, 0, 2);
  }

  @Test
  public void everyBlockGetsAtLeastOneCell() {
    assertArrayEquals(new int[] { 0, 10, 11, 31 },
        StructuredGeneralObjectsInRectangularDomainPanel.gridLines(new double[] { 0, 1, 1.01, 3 }, 0.1));
  }
}
