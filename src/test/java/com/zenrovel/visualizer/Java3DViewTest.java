/*
 * Exercises the visualizer in Java3D mode. Each test starts the shell, switches the command-line
 * mode with "-java", builds a VisualizerBean against that shell and loads the shared test grid.
 * The tests check, in turn, cursor cell lookup, loading a solution without stray exceptions on
 * stderr, stored layer visibility, styled text and cursor replacement. Private state such as the
 * cursor manager is reached through the reflection helpers of ShellTestSupport.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.J3D_Interface.Acr_J3D_Interface;
import com.zenrovel.visualizer.J3D_Interface.Cursor_Manager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 1 in Java3D mode (-java): a grid and its regions load into a real Java3D geometry window,
 * and the 3D cursor finds the element that holds a point.
 */
public class Java3DViewTest {

    @Test
    public void loadsGridAndRegionsAndPlacesCursorInJava3DMode() throws Exception {
        final acrShell shell = ShellTestSupport.startShell("answer");
        // An empty task on the event thread returns only after the events that shell startup
        // queued have run, so the mode switch below comes after them.
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerTestData data = new VisualizerTestData();
        // The mode is switched after the shell has started, so only the bean built afterwards sees
        // "-java".
        Main.processCmdLineArgs(new String[] {"-java"});
        Main.set3D();
        final VisualizerBean[] vb = new VisualizerBean[1];
        final Exception[] failure = new Exception[1];
        // Building the bean, its dialogs, the dataset from the vertex and connectivity files, the
        // regions and the visible panel all happen on the event thread in that order, because
        // regions need a dataset to attach to.
        SwingUtilities.invokeAndWait(() -> {
            try {
                vb[0] = new VisualizerBean(shell);
                vb[0].initDialogs();
                vb[0].makeDataset(3, 2, 0, data.path(data.xyz), data.path(data.cnc), null);
                vb[0].readRegionsFile(data.path(data.loc));
                vb[0].setGeometryPanelVisibility(true);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        try {
            assertTrue(vb[0].getGraphicsInterface() instanceof Acr_J3D_Interface);
            assertEquals(2, vb[0].getNumberOfRegions());
            assertTrue(vb[0].getLocateCommand("CORE").contains("CORE"));

            // (1.5, 1.5, 1.5) lies in the last of the eight hexahedra.
            vb[0].cursorMoveTo(1.5, 1.5, 1.5);
            assertEquals(7, vb[0].getCursorCell());
            // By the same reasoning, (0.5, 0.5, 0.5) lies in the first hexahedron, index 0.
            vb[0].cursorMoveTo(0.5, 0.5, 0.5);
            assertEquals(0, vb[0].getCursorCell());
        } finally {
            // The geometry window is hidden even when an assertion fails. A failure while hiding
            // is only printed, so it cannot replace the assertion error.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    vb[0].setGeometryPanelVisibility(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /** A solution loads in Java3D mode: the panels that rest on it are set up without other errors. */
    @Test
    public void loadsSolutionInJava3DMode() throws Exception {
        final acrShell shell = ShellTestSupport.startShell("answer");
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerTestData data = new VisualizerTestData();
        Main.processCmdLineArgs(new String[] {"-java"});
        final VisualizerBean vb = new VisualizerBean(shell);
        SwingUtilities.invokeAndWait(() -> vb.initDialogs());
        // stderr is captured only while the solution loads and is restored in the finally block,
        // so later output prints normally; the buffer is scanned line by line after the load.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            data.load(vb, true);
        } finally {
            System.setErr(oldErr);
        }
        assertTrue(vb.getGraphicsInterface() instanceof Acr_J3D_Interface);
        assertTrue(vb.isArchiveLoaded());
        assertEquals(1, vb.getNumberOfArchives());
        // The panels of vtk-only features print the code's own "Not Yet Implemented" notice.
        for (String line : err.toString().split("\n"))
            assertTrue(line, !line.contains("Exception") || line.contains("Please use vtk version"));
    }

    /** Hiding the mesh, outline, ruler and cursor, twice each, stores them as hidden. */
    @Test
    public void storesTheShownLayersInJava3DMode() throws Exception {
        final acrShell shell = ShellTestSupport.startShell("answer");
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerTestData data = new VisualizerTestData();
        Main.processCmdLineArgs(new String[] {"-java"});
        final VisualizerBean vb = new VisualizerBean(shell);
        SwingUtilities.invokeAndWait(() -> vb.initDialogs());
        data.load(vb, false);
        assertTrue(vb.getGraphicsInterface() instanceof Acr_J3D_Interface);
        final Acr_J3D_Interface view = (Acr_J3D_Interface) vb.getGraphicsInterface();
        // The settings object is fetched once, before any hide call, so the assertions rely on the
        // view updating this same object.
        com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D settings = vb.getVisualSettings();
        // On the second pass every layer is already hidden; the settings must still read false, so
        // hiding must set the state rather than flip it.
        for (int i = 0; i < 2; i++) {
            SwingUtilities.invokeAndWait(() -> {
                view.showMesh(false);
                view.showOutline(false);
                view.showRuler(false);
                view.showCursor(false);
            });
            assertEquals(false, settings.getGridVisibility());
            assertEquals(false, settings.getOutlineVisibility());
            assertEquals(false, settings.getRulerVisibility());
            assertEquals(false, settings.getCursorVisibility());
        }
    }

    /** A styled text string is added to the shown Java3D view and can be made visible. */
    @Test
    public void addsStyledTextInJava3DMode() throws Exception {
        final acrShell shell = ShellTestSupport.startShell("answer");
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerTestData data = new VisualizerTestData();
        Main.processCmdLineArgs(new String[] {"-java"});
        final VisualizerBean vb = new VisualizerBean(shell);
        SwingUtilities.invokeAndWait(() -> vb.initDialogs());
        data.load(vb, false);
        assertTrue(vb.getGraphicsInterface() instanceof Acr_J3D_Interface);
        final Acr_J3D_Interface view = (Acr_J3D_Interface) vb.getGraphicsInterface();
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Adding the string and making it visible share one event-thread task; index 0
                // addresses the first and only string, as the count of 1 below confirms.
                vb.addText("Inlet", "arial", 12, true, false, java.awt.Color.red, 20, 30);
                view.setTextVisible(0, true);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        assertEquals(1, view.getNumberOfTextStrings());
        assertTrue(view.isTextVisible(0));
    }

    /** Giving the cursor a DataSet again, with or without nullify between, leaves one cursor in the scene. */
    @Test
    public void cursorGivenANewDataSetReplacesTheOldCursor() throws Exception {
        final acrShell shell = ShellTestSupport.startShell("answer");
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerTestData data = new VisualizerTestData();
        Main.processCmdLineArgs(new String[] {"-java"});
        final VisualizerBean vb = new VisualizerBean(shell);
        SwingUtilities.invokeAndWait(() -> vb.initDialogs());
        data.load(vb, false);
        // After the load the cursor manager holds one child, and that count must stay at 1 after
        // each later setDataSet.
        Cursor_Manager cursor = (Cursor_Manager) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_cursor_manager");
        assertEquals(1, cursor.numChildren());
        cursor.setDataSet(vb.getDataSet());
        assertEquals(1, cursor.numChildren());
        cursor.nullify();
        cursor.setDataSet(vb.getDataSet());
        assertEquals(1, cursor.numChildren());
    }
}
