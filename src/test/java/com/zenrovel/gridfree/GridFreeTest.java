/*
 * Opens the GridFree viewer on small ConstrainedDelaunay2D triangulations. It checks that the
 * PlotCanvas paints pixels, that a Triangle moved with setPoint is hit-tested and bounded where it
 * now lies, and that closing the frame ends the viewer's console thread. Frames are built,
 * painted, closed and disposed on the Swing event thread through invokeAndWait, and the test
 * thread waits and asserts.
 */
package com.zenrovel.gridfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.plot2d.PlotCanvas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The GridFree viewer draws a constrained triangulation on its PlotCanvas. */
public class GridFreeTest {
    /**
     * Depth-first search through nested containers that returns the first PlotCanvas it meets, or
     * null when there is none.
     */
    private static PlotCanvas find(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof PlotCanvas) return (PlotCanvas) k;
            // Swing components are Containers too, so the search descends into every component,
            // not only panels.
            if (k instanceof Container) {
                PlotCanvas p = find((Container) k);
                if (null != p) return p;
            }
        }
        return null;
    }

    @Test
    public void drawsTriangulation() throws Exception {
        final ConstrainedDelaunay2D d = new ConstrainedDelaunay2D(-1, 2, -1, 2); // x range, then y range, as PolyhedralPatchedDataSet passes them
        d.AddNode(0, 0);
        d.AddNode(1, 0);
        d.AddNode(1, 1);
        d.AddNode(0, 1);
        // An inner fifth node forces the square into more than two triangles.
        d.AddNode(0.4, 0.6);
        final OutputDelaunay2D out = OutputDelaunay2D.makeTriangulation(d);
        final GridFree[] frame = new GridFree[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new GridFree(d, null, 0, out);
                frame[0].setSize(400, 300);
                frame[0].setVisible(true);
            }
        });
        try {
            // Waits so the frame can be laid out; a BufferedImage cannot be made with zero width
            // or height.
            Thread.sleep(500);
            final PlotCanvas canvas = find(frame[0].getContentPane());
            assertNotNull(canvas);
            final BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Paints into the offscreen image on the event thread, so the result does not
                    // depend on the screen.
                    canvas.paint(img.getGraphics());
                }
            });
            // Pixel (0,0) is taken as the background colour, and every pixel that differs counts
            // as drawn.
            int white = img.getRGB(0, 0), drawn = 0;
            for (int x = 0; x < img.getWidth(); x++)
                for (int y = 0; y < img.getHeight(); y++)
                    if (img.getRGB(x, y) != white) drawn++;
            assertNotEquals(0, drawn);
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame[0].dispose();
                }
            });
        }
    }

    /** A triangle the viewer caches, moved to new vertices, is hit where it now lies. */
    @Test
    public void movedTriangleContainsItsNewPoints() {
        Triangle t = new Triangle();
        // Point 0 is left as constructed, so the first hit at (2,2) depends on the constructor's
        // starting point.
        t.setPoint(1, 10, 0);
        t.setPoint(2, 0, 10);
        assertTrue(t.contains(2, 2));
        // All three points move, so contains and getBounds must follow the new points: x and y
        // both run from 100 to 110, giving width and height 10.
        t.setPoint(0, 100, 100);
        t.setPoint(1, 110, 100);
        t.setPoint(2, 100, 110);
        assertTrue(t.contains(102, 102));
        assertEquals(new Rectangle(100, 100, 10, 10), t.getBounds());
    }

    /** Closing the viewer ends its console thread, and only that: the test run goes on. */
    @Test
    public void closingEndsTheConsole() throws Exception {
        final ConstrainedDelaunay2D d = new ConstrainedDelaunay2D(-1, 2, -1, 2);
        d.AddNode(0, 0);
        d.AddNode(1, 0);
        d.AddNode(0, 1);
        final OutputDelaunay2D out = OutputDelaunay2D.makeTriangulation(d);
        final GridFree[] frame = new GridFree[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new GridFree(d, null, 0, out);
            }
        });
        // The console thread is read by reflection from the _interpreterThread field.
        Field f = GridFree.class.getDeclaredField("_interpreterThread");
        f.setAccessible(true);
        Thread console = (Thread) f.get(frame[0]);
        // the console is left to print its banner and wait for input, as when a user closes the window
        for (int i = 0; i < 100 && !Arrays.toString(console.getStackTrace()).contains("PipedInputStream"); i++) Thread.sleep(100);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Dispatching WINDOW_CLOSING runs the frame's window listeners as a click on the
                // close button would.
                frame[0].dispatchEvent(new WindowEvent(frame[0], WindowEvent.WINDOW_CLOSING));
            }
        });
        // join waits at most 10 seconds, and the thread must be dead afterwards.
        console.join(10000);
        assertFalse(console.isAlive());
    }
}
