package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import java.io.File;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;

import org.junit.Test;

/**
 * Job 6 (visualizer scripts, as the shell's -script option runs them) with job 1 in the default
 * VTK mode and job 5: a script loads a grid, regions and a solution, shows contours, vectors and
 * the legend, saves an image, and stops at QUIT.
 */
public class VisualizerScriptTest {

    @Test
    public void scriptLoadsShowsSavesImageAndStopsAtQuit() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.writeSolution();
        File image = new File(data.dir, "shot.bmp");
        File script = new File(data.dir, "show.cfd");
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println("LOAD MESH THREE CARTESIAN UNSTRUCTURED '" + data.path(data.xyz) + "' '" + data.path(data.cnc) + "'");
            w.println("LOAD REGIONS '" + data.path(data.loc) + "'");
            w.println("LOAD SOLUTION '" + data.path(data.sav) + "'");
            w.println("CONTOURS VARIABLE 'T   '");
            w.println("CONTOURS VISIBLE");
            w.println("VECTORS VARIABLE 'U   '");
            w.println("VECTORS VISIBLE");
            w.println("LEGEND VISIBLE");
            w.println("OUTLINE INVISIBLE");
            w.println("IMAGE BMP write to file '" + image.getAbsolutePath() + "'");
            w.println("QUIT");
            w.println("MESH INVISIBLE");
        }
        Thread run = vb.runScript(new LineNumberReader(new java.io.FileReader(script)));
        // Loading a grid over one already shown asks first; closing the question keeps going.
        while (run.isAlive())
            ShellTestSupport.closeMessage();

        assertEquals(2, vb.getNumberOfRegions());
        assertTrue(vb.isArchiveLoaded());
        assertTrue(vb.getContoursVisibility());
        assertTrue(vb.getVectorsVisibility());
        assertTrue(vb.getContourLegendVisibility());
        assertFalse(vb.getOutlineVisibility());
        assertTrue(image.length() > 0);
        // QUIT ends the script, so the line after it is not run.
        assertTrue(vb.getMeshVisibility());
    }

    /** A VECTORS SCALE line without a value sets the factor back to 1, even after another value. */
    @Test
    public void vectorsScaleWithoutValueGivesOne() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.writeSolution();
        File script = new File(data.dir, "scale.cfd");
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println("LOAD MESH THREE CARTESIAN UNSTRUCTURED '" + data.path(data.xyz) + "' '" + data.path(data.cnc) + "'");
            w.println("LOAD SOLUTION '" + data.path(data.sav) + "'");
            w.println("VECTORS VARIABLE 'U   '");
            w.println("VECTORS SCALE 2.5");
            w.println("VECTORS SCALE");
        }
        Thread run = vb.runScript(new LineNumberReader(new java.io.FileReader(script)));
        while (run.isAlive())
            ShellTestSupport.closeMessage();

        assertEquals(1.0, vb.getVectorScaleFactor(), 1e-9);
    }
}
