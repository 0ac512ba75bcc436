/*
 * Plots solver convergence: a low-priority daemon thread reads the runner's output line by line,
 * addPoint keeps each line that parses as a step and a positive value, and the Swing thread
 * redraws the kept points as a polyline on a log10 scale. addPoint and paintComponent are both
 * synchronized on the panel, so the reader thread cannot append while a paint walks the two
 * parallel vectors. refresher must be called to start reading; until a point is kept, only the
 * frame is drawn.
 */
package com.zenrovel.process;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Convergence plot of the runtime console. A solver output line whose first token is a whole
 * number (the step) and which holds at least one more number adds a point: the last number of the
 * line, drawn on a log scale against the step.
 */
public class XYPlotContainer extends JPanel
{
  private ProcessRunner _runner;
  /**
   * _steps and _values are parallel: element i of each is one point, and addPoint appends to both
   * together.
   */
  private Vector _steps;
  private Vector _values;
  /**
   * When set, the reader thread sleeps one second after each line, so the plot fills slowly; the
   * flag is checked after every line.
   */
  private boolean _slowDown;

  public XYPlotContainer(ProcessRunner runner)
  {
    _runner = runner;
    _steps = new Vector();
    _values = new Vector();
    _slowDown = false;
    setBackground(Color.white);
    setPreferredSize(new Dimension(500, 200));
  }

  public void setSlowDown(boolean slowDown)
  {
    _slowDown = slowDown;
  }

  /**
   * Starts the daemon thread that reads the solver output and repaints the plot.
   */
  public void refresher()
  {
    Thread t = new Thread()
    {
      public void run()
      {
        // The thread ends quietly at end of stream or on any exception, including an interrupt
        // during the sleep, because the catch discards it.
        BufferedReader reader = _runner.getReader();
        try
        {
          String line;
          while (null != (line = reader.readLine()))
          {
            // A repaint is queued only when a point was kept, and invokeLater runs it on the Swing
            // event thread rather than on this reader thread.
            if (addPoint(line))
            {
              SwingUtilities.invokeLater(new Runnable()
              {
                public void run()
                {
                  repaint();
                }
              });
            }
            if (_slowDown)
              Thread.sleep(1000);
          }
        }
        catch (Exception e)
        {
        }
      }
    };
    // As a daemon thread, it does not keep the JVM running once the other threads end.
    t.setDaemon(true);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();
  }

  /**
   * Example: "12 3.1 4.5e-3" gives step 12 and value 4.5e-3, the last token that parses as a
   * double, and any words after it are passed over. A line is dropped when it has fewer than two
   * tokens, a first token that is not an integer, no numeric later token, or a value at or below
   * zero, which has no log10.
   */
  synchronized boolean addPoint(String line)
  {
    StringTokenizer st = new StringTokenizer(line);
    if (st.countTokens() < 2)
      return false;
    int step;
    try
    {
      step = Integer.parseInt(st.nextToken());
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    Double value = null;
    while (st.hasMoreTokens())
    {
      try
      {
        value = Double.valueOf(st.nextToken());
      }
      catch (NumberFormatException e)
      {
      }
    }
    if (null == value || value.doubleValue() <= 0.0)
      return false;
    _steps.addElement(Integer.valueOf(step));
    _values.addElement(value);
    return true;
  }

  protected synchronized void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int n = _values.size();
    // Leaves a 10-pixel margin on each side, so w and h are the size of the frame rectangle.
    int w = getWidth() - 20;
    int h = getHeight() - 20;
    g.setColor(Color.gray);
    g.drawRect(10, 10, w, h);
    if (n < 1)
      return;
    // The first pass finds the ranges of step and of log10 value, so that the second pass can
    // scale both into the frame.
    double minS = Double.MAX_VALUE, maxS = -Double.MAX_VALUE;
    double minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
    for (int i = 0; i < n; i++)
    {
      double s = ((Integer) _steps.elementAt(i)).doubleValue();
      double v = Math.log(((Double) _values.elementAt(i)).doubleValue()) / Math.log(10.0);
      minS = Math.min(minS, s); maxS = Math.max(maxS, s);
      minV = Math.min(minV, v); maxV = Math.max(maxV, v);
    }
    // Spans below 1 are raised to 1, so a single point or a flat run does not divide by zero; a
    // constant log value is then drawn on the bottom edge.
    double ds = Math.max(maxS - minS, 1.0);
    double dv = Math.max(maxV - minV, 1.0);
    g.setColor(Color.blue);
    int px = -1, py = -1;
    for (int i = 0; i < n; i++)
    {
      double s = ((Integer) _steps.elementAt(i)).doubleValue();
      double v = Math.log(((Double) _values.elementAt(i)).doubleValue()) / Math.log(10.0);
      int x = 10 + (int) ((s - minS) / ds * w);
      // y is flipped so that larger values sit higher. For example, with minV -6, dv 4 and h 180,
      // v -4 gives y = 10 + 180 - 90 = 100.
      int y = 10 + h - (int) ((v - minV) / dv * h);
      // The first point is marked with a 3x3 square, and each later point is joined by a line to
      // the one before it.
      if (px >= 0)
        g.drawLine(px, py, x, y);
      else
        g.fillRect(x - 1, y - 1, 3, 3);
      px = x; py = y;
    }
    g.setColor(Color.black);
    // The label shows the log10 range, not the raw values.
    g.drawString("log10 max " + (float) maxV + "   min " + (float) minV, 14, 24);
  }
}
