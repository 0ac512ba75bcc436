package com.zenrovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;

import org.junit.Test;

import com.zenrovel.acrShell.ReportExceptionDialog;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.gridfree.Delaunay2D;

/**
 * Shows that the four exception kinds can be passed to ReportExceptionDialog, and that Delaunay2D
 * reports a repeated node with an unchecked DuplicatePointException.
 */
public class ExceptionHierarchyTest
{
  @Test
  public void reportExceptionDialogTakesEveryAcrExceptionKind()
  {
    ReportExceptionDialog d = new ReportExceptionDialog(null, false);
    try
    {
      d.ReportException(new RegionException("ERROR creating region A", true));
      d.ReportException(new AcrErrorException("bad grid"));
      d.ReportException(new AcrInfoException("extruded"));
      d.ReportException(new AcrGeometryException("Line2D: Length < TOlerance"));
      assertTrue(d.isVisible());
      // The messages appear in the order they were reported, separated by newlines.
      assertEquals("ERROR creating region A\nbad grid\nextruded\nLine2D: Length < TOlerance",
                   findTextArea(d.getContentPane()).getText());
    }
    finally
    {
      d.dispose();
    }
  }

  @Test
  public void duplicateNodeIsReportedUncheckedWithTheExistingPointIndex() throws Exception
  {
    Delaunay2D d = new Delaunay2D(0.0, 1.0, 0.0, 1.0);
    d.AddNode(0.2, 0.2);
    d.AddNode(0.8, 0.3);
    d.AddNode(0.5, 0.8);
    try
    {
      // This repeats the second node, whose index is 1.
      d.AddNode(0.8, 0.3);
      fail("duplicate accepted");
    }
    catch (RuntimeException e)
    {
      assertTrue(e instanceof DuplicatePointException);
      assertEquals(1, ((DuplicatePointException) e).DuplicatePoint);
    }
  }

  /**
   * Searches the component tree depth first and returns the first JTextArea it finds, or null if
   * there is none.
   */
  private static JTextArea findTextArea(Container c)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof JTextArea)
        return (JTextArea) child;
      if (child instanceof Container)
      {
        JTextArea t = findTextArea((Container) child);
        if (null != t)
          return t;
      }
    }
    return null;
  }
}
