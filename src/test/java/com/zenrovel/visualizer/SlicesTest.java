/*
 * Runs slice commands through the visualizer's script runner and checks the slices manager and the
 * slices panel. A helper writes the commands to a script file and runs it on the thread that
 * runScript returns, dismissing message dialogs until that thread ends, so a message cannot stall
 * a test. The tests cover a plane slice saved to a .slc file and loaded back, the panel's plane
 * actor after a failed load, and structured slice indexes set by script and by typed entry.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.visualizer.gui.SlicesPanel;
import com.zenrovel.visualizer.vtk_interface.Acr_Vtk_Interface;

import java.io.File;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vtk.vtkActor;

/**
 * Slices job in a visualizer script (the shell's script path, default VTK mode): a plane slice is
 * made and shown with its contour range, its definition is saved to a .slc file and read back with
 * SLICES LOAD.
 */
public class SlicesTest {

    private static void run(VisualizerBean vb, File script) throws Exception {
        // runScript returns its worker thread; the loop keeps calling closeMessage while the
        // thread lives and ends once the script finishes.
        Thread run = vb.runScript(new LineNumberReader(new java.io.FileReader(script)));
        while (run.isAlive())
            ShellTestSupport.closeMessage();
    }

    @Test
    public void planeSliceIsShownSavedAndLoaded() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        // writeSolution creates the file that LOAD SOLUTION reads in the script below.
        data.writeSolution();
        File script = new File(data.dir, "slice.cfd");
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            // The lines load the mesh, load the solution, pick variable 'T   ' (with its trailing
            // spaces as written) for contours, show them and add one plane slice.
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
        // Plain reflection reaches the private panel here; the other tests use
        // ShellTestSupport.fieldValue for the same purpose.
        java.lang.reflect.Field f = VisualizerBean.class.getDeclaredField("_slicesPanel");
        f.setAccessible(true);
        ((com.zenrovel.visualizer.gui.SlicesPanel) f.get(vb)).saveSlices(slc.getPath());
        // The case-insensitive check only confirms that the saved text names a plane.
        assertTrue(new String(java.nio.file.Files.readAllBytes(slc.toPath())).toUpperCase().contains("PLANE"));

        // The script file is overwritten with the single load line. The loaded slice is added to
        // the existing one, which gives a total of 2.
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println("SLICES LOAD '" + slc.getAbsolutePath() + "'");
        }
        run(vb, script);
        assertEquals(2, g.getTotalNumberOfSlices());
        assertTrue(vb.getSlicesVisibility());
    }

    private static void script(VisualizerBean vb, File dir, String line) throws Exception {
        File script = new File(dir, "line.cfd");
        try (PrintWriter w = new PrintWriter(new FileWriter(script))) {
            w.println(line);
        }
        run(vb, script);
    }

    /** After a SLICES LOAD that loads nothing or fails, the shown panel draws its trace again. */
    @Test
    public void traceShowsAfterAFailedLoad() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.load(vb, true);
        File bad = new File(data.dir, "bad.slc");
        try (PrintWriter w = new PrintWriter(new FileWriter(bad))) {
            // This entry gives PLANE only two numbers, against the six passed to SLICES PLANE in
            // the first test.
            w.println("SLICE.1=PLANE 1 2");
        }
        SlicesPanel panel = (SlicesPanel) ShellTestSupport.fieldValue(vb, "_slicesPanel");
        // The first entry of the manager's _functionActor array is read once and rechecked after
        // each load.
        vtkActor plane = ((vtkActor[]) ShellTestSupport.fieldValue(
                ((Acr_Vtk_Interface) vb.getGraphicsInterface()).getSlicesManager(), "_functionActor"))[0];
        // The first load names an empty path and the second a malformed file. After each, panel
        // page 0 is shown and pending events are drained before the actor is checked, and the
        // panel is hidden before the next round.
        for (String load : new String[] {"SLICES LOAD ''", "SLICES LOAD '" + bad.getAbsolutePath() + "'"}) {
            script(vb, data.dir, load);
            SwingUtilities.invokeAndWait(() -> vb.showSlicesPanel(0));
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(load, 1, plane.GetVisibility());
            ShellTestSupport.hide(panel);
        }
    }

    /** Structured slice indexes typed with Enter, or given by SLICES STRUCTURED, place the slice. */
    @Test
    public void typedAndScriptedIndexesPlaceTheStructuredSlice() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        final VisualizerTestData data = new VisualizerTestData();
        final double[] x = new double[27], y = new double[27], z = new double[27];
        // Node n maps to (n % 3, n / 3 % 3, n / 9), so x varies fastest: n = 5 gives (2, 1, 0) and
        // n = 26 gives (2, 2, 2), a 3 by 3 by 3 lattice.
        for (int n = 0; n < 27; n++) {
            x[n] = n % 3;
            y[n] = n / 3 % 3;
            z[n] = n / 9;
        }
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                com.zenrovel.acrShell.Main.set3D();
                vb.makeStructuredDataset(3, 0, 0, x, y, z, 3, 3, 3);
                com.zenrovel.dataset.DataSet d = vb.getDataSet();
                data.writeSolution(d.getX(), d.getY(), d.getZ(), d.getNFLD());
                // a structured solution also gives the node counts in I, J and K
                String sav = new String(java.nio.file.Files.readAllBytes(data.sav.toPath()));
                // The unstructured solution header is edited in place. The count after ":::" is
                // raised by three, the number of node-count lines inserted after STRUCTURED, which
                // take the dataset's I, J and K maxima.
                sav = sav.replace(":::    9", ":::   12").replace("UNSTRUCTURED \n", String.format(
                        "STRUCTURED\n%10d X DIRECTION NODES\n%10d Y DIRECTION NODES\n%10d Z DIRECTION NODES\n",
                        d.getImax(), d.getJmax(), d.getKmax()));
                java.nio.file.Files.write(data.sav.toPath(), sav.getBytes());
                vb.readArchive(data.path(data.sav));
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        Object manager = ((Acr_Vtk_Interface) vb.getGraphicsInterface()).getSlicesManager();

        // The scripted first index 2 is stored as _istart 1, and the typed 3 below gives 2, so the
        // manager keeps these indexes one lower than they are given.
        script(vb, data.dir, "SLICES STRUCTURED 2 1 1");
        assertEquals(1, ShellTestSupport.fieldValue(manager, "_istart"));

        final SlicesPanel panel = (SlicesPanel) ShellTestSupport.fieldValue(vb, "_slicesPanel");
        final JTextField i = (JTextField) ShellTestSupport.field(panel, "jTextFieldI");
        SwingUtilities.invokeAndWait(() -> vb.showSlicesPanel(2));
        SwingUtilities.invokeAndWait(() -> {
            i.setText("3");
            // postActionEvent fires the field's action listeners as pressing Enter would, which is
            // the path that applies the typed index.
            i.postActionEvent();
        });
        assertEquals(2, ShellTestSupport.fieldValue(manager, "_istart"));
        ShellTestSupport.hide(panel);
    }
}
