package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import java.io.File;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;

import org.junit.Test;

/**
 * Slices job in a visualizer script (the shell's script path, default VTK mode): a plane slice is
 * made and shown with its contour range, its definition is saved to a .slc file and read back with
 * SLICES LOAD.
 */
public class SlicesTest {

    private static void run(VisualizerBean vb, File script) throws Exception {
        Thread run = vb.runScript(new LineNumberReader(new java.io.FileReader(script)));
        while (run.isAlive())
            ShellTestSupport.closeMessage();
    }

    @Test
    public void planeSliceIsShownSavedAndLoaded() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.writeSolution();
        File script = new File(data.dir, "slice.cfd");
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println("LOAD MESH THREE CARTESIAN UNSTRUCTURED '" + data.path(data.xyz) + "' '" + data.path(data.cnc) + "'");
            w.println("LOAD SOLUTION '" + data.path(data.sav) + "'");
            w.println("CONTOURS VARIABLE 'T   '");
            w.println("CONTOURS VISIBLE");
            w.println("SLICES PLANE 1.0 1.0 1.0 0.0 90.0 90.0");
        }
        run(vb, script);

        GraphicsInterfaceBase g = vb.getGraphicsInterface();
        assertEquals(1, g.getTotalNumberOfSlices());
        assertTrue(vb.getSlicesVisibility());

        // the panel's Save writes the definitions as a .slc properties file
        File slc = new File(data.dir, "one.slc");
        java.lang.reflect.Field f = VisualizerBean.class.getDeclaredField("_slicesPanel");
        f.setAccessible(true);
        ((com.zenrovel.visualizer.gui.SlicesPanel) f.get(vb)).saveSlices(slc.getPath());
        assertTrue(new String(java.nio.file.Files.readAllBytes(slc.toPath())).toUpperCase().contains("PLANE"));

        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println("SLICES LOAD '" + slc.getAbsolutePath() + "'");
        }
        run(vb, script);
        assertEquals(2, g.getTotalNumberOfSlices());
        assertTrue(vb.getSlicesVisibility());
    }
}
