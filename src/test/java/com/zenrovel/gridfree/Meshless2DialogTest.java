/*
 * Tests parts of the gridless wizard: Polygon2D drawing and path outline, ExtrudeTo3DDialog's
 * close handling, and the full Meshless2Dialog flow. That flow starts from geometry text, passes
 * through the "Place Nodes >>" button to Meshless2Panel, saves a .1gl file and reads it back with
 * MeshlessReader. UI work runs on the Swing event thread through invokeAndWait. Results come out
 * through one-element arrays, because the anonymous Runnables can only capture final locals.
 */
package com.zenrovel.gridfree;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.geom.Polygon2D;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.utils.GetLineNumberReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The gridless wizard step: a drawn domain is handed to the node panel, which saves a gridless dataset. */
public class Meshless2DialogTest {
    /**
     * Each test gets its own directory, deleted after it, for the saved .1gl file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A unit-square outer boundary with corners tagged A to D. It has eight discretized nodes, two
     * on each side at 0.3 and 0.7, each tagged with its side's letter.
     */
    private static final String GEO = "Begin ExternalBoundary\n    Name box\n    Type\n    0\n"
            + "    Begin Vertices 4\n        0.0 0.0\n        1.0 0.0\n        1.0 1.0\n        0.0 1.0\n    End Vertices\n"
            + "    Begin Tags\n        A\n        B\n        C\n        D\n    End Tags\n"
            + "    Begin Discretized Nodes 8\n        0.3 0.0\n        0.7 0.0\n        1.0 0.3\n        1.0 0.7\n"
            + "        0.7 1.0\n        0.3 1.0\n        0.0 0.7\n        0.0 0.3\n"
            + "    End Discretized Nodes\n    Begin Discretized Tags\n        A\n        A\n        B\n        B\n"
            + "        C\n        C\n        D\n        D\n    End Discretized Tags\nEnd ExternalBoundary\n";

    /**
     * The unchecked cast to T is preceded by the type.isInstance test.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            // When text is given, the match is cast to AbstractButton, so text is meant for button
            // searches; a null text matches the first instance of the type in depth-first order.
            if (type.isInstance(k) && (null == text || text.equals(((AbstractButton) k).getText()))) return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, type, text);
                if (null != t) return t;
            }
        }
        return null;
    }

    /**
     * Has no assertion: it passes when drawing, removing a point and drawing again raise no
     * exception.
     */
    @Test
    public void polygonRedrawsAfterLosingAVertex() throws Exception {
        Polygon2D p = new Polygon2D();
        p.appendPoint(0.5, 1.5);
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        // updateTransformedShape is called before each draw, here with the identity transform.
        p.updateTransformedShape(new AffineTransform());
        p.draw(img.createGraphics());
        p.removePoint(4);
        p.updateTransformedShape(new AffineTransform());
        p.draw(img.createGraphics());
    }

    @Test
    public void polygonPathKeepsItsLastVertex() {
        // Path2D.Double copies the shape through its path iterator, so this checks the outline
        // that the iterator yields for a new Polygon2D.
        assertTrue(new Path2D.Double(new Polygon2D()).contains(0.1, 0.9));
    }

    /** Closing the extrude dialog with the window's close button cancels the extrusion, as Cancel does. */
    @Test
    public void closingExtrudeDialogCancels() throws Exception {
        final ExtrudeTo3DDialog[] dialog = new ExtrudeTo3DDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Casting null to Frame picks the constructor that takes a Frame owner.
                dialog[0] = new ExtrudeTo3DDialog((Frame) null, false);
                dialog[0].setVisible(true);
                // Closing right after setVisible, within the same event-thread task, mimics the
                // window's close button.
                dialog[0].dispatchEvent(new WindowEvent(dialog[0], WindowEvent.WINDOW_CLOSING));
            }
        });
        // Read on the test thread after invokeAndWait has returned, so the close handling has
        // already run.
        assertTrue(dialog[0].wasCancelled());
    }

    @Test
    public void drawnDomainBecomesGridlessDataset() throws Exception {
        final Meshless2Dialog[] dialog = new Meshless2Dialog[1];
        final String file = new File(tmp.getRoot(), "g.1gl").getPath();
        final boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    dialog[0] = new Meshless2Dialog(null, null, null, null, 2);
                    GeometryEditorPanel geometry = find(dialog[0].getContentPane(), GeometryEditorPanel.class, null);
                    geometry.readGeometry(new StringReader(GEO));
                    // The node panel is searched for only after this click, once the wizard has
                    // moved to it.
                    find(dialog[0].getContentPane(), AbstractButton.class, "Place Nodes >>").doClick();
                    Meshless2Panel nodes = find(dialog[0].getContentPane(), Meshless2Panel.class, null);
                    ok[0] = nodes.isOkToSave();
                    nodes.doSave(file);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        try {
            // isOkToSave was recorded before doSave and is asserted here, off the event thread.
            assertTrue(ok[0]);
            MeshlessReader r = MeshlessReader.read(GetLineNumberReader.getLineNumberReaderFromFile(file));
            assertNotNull(r);
            // The count must reach at least eight, the number of discretized boundary nodes in
            // GEO.
            assertTrue(r.getNFLD() >= 8);
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog[0].dispose();
                }
            });
        }
    }
}
