/*
 * Starts the shell once for the class and loads a mesh into its visualizer bean. Each test opens
 * an export dialog from the event thread, fills its fields and clicks apply through
 * ShellTestSupport, then reads the written files back with the command reader. The first test cuts
 * a region out of a two-square mesh; the second merges the coincident first and last vertex
 * columns of a ring.
 */
package com.zenrovel.exporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.visualizer.VisualizerBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The two exporters, opened on the shell's loaded mesh as the program opens them. */
public class ExporterDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by all tests, so each test loads its own mesh into the same visualizer bean before
     * opening a dialog.
     */
    private static acrShell shell;

    @BeforeClass
    public static void startShell() throws Exception {
        shell = ShellTestSupport.startShell("cfdstudio");
    }

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    private DataSet read(String commands) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        // Every call writes r.inp over the previous one; each test reads one mesh this way.
        reader.read(write("r.inp", commands));
        return reader.gco.makeDataSet();
    }

    @Test
    public void newMeshByDeletingRegion() throws Exception {
        final VisualizerBean v = shell.getVisualizerBean();
        v.makeDataset(2, 2, 0, write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n"),
                write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n"), null);
        // Region GONE lists cell 2, the one the dialog is told to delete.
        v.readRegionsFile(write("q.loc", "LOCAte ID=GONE LIST 2\nLOCAte ID=WALL PAIR 1 1\n"));
        // The dialog is created and shown on the event thread without waiting, which leaves this
        // thread free to waitFor it; a failure there is only printed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    new MakeDataSetByDeletingRegionDialog(shell, shell.getShellBean(), v, false, v.getDataSet()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MakeDataSetByDeletingRegionDialog d = ShellTestSupport.waitFor(MakeDataSetByDeletingRegionDialog.class);
        ShellTestSupport.select(d, "jComboBoxRegions", "GONE");
        ShellTestSupport.setText(d, "jTextFieldOutputDirectory", tmp.getRoot().getPath());
        ShellTestSupport.setText(d, "jTextFieldBaseFileName", "cut");
        ShellTestSupport.click(d, "jButtonApply");
        // Apply reports success through the exact status text.
        assertEquals("successfully written.", ((JTextField) ShellTestSupport.find(d, "jTextFieldStatus")).getText());
        ShellTestSupport.hide(d);
        // The dialog wrote cut.hyb, cut.xyz and cut.loc under the base name; only one of the two
        // cells remains.
        DataSet cut = read("GRID UNSTructured 2 NODEs 5\nCONNectivity HYBrid file='cut.hyb'\nCOORdinates file='cut.xyz'\n");
        assertEquals(1, cut.getNFLD());
        assertTrue(new File(tmp.getRoot(), "cut.loc").exists());
    }

    @Test
    public void mergePeriodicBoundary() throws Exception {
        // a ring: the first and last columns of vertices coincide
        StringBuilder x = new StringBuilder(), y = new StringBuilder();
        for (int j = 0; j < 2; j++)
            for (int i = 0; i < 5; i++) {
                double a = Math.PI / 2 * i, r = 1 + j;
                // Column 4 is set exactly to (r, 0) so it matches column 0 within the 1e-6
                // tolerance.
                x.append(i == 4 ? r : r * Math.cos(a)).append(' ');
                y.append(i == 4 ? 0.0 : r * Math.sin(a)).append(' ');
            }
        final VisualizerBean v = shell.getVisualizerBean();
        // The first line gives the 5 x 2 node counts ahead of the x and y rows.
        v.makeDataset(2, 0, 0, write("r.grd", "5 2\n" + x + "\n" + y + "\n"), null, null);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                v.mergePeriodicBoundaryAndWriteUnstructuredDataSet();
            }
        });
        MergePeriodicBoundaryDialog d = ShellTestSupport.waitFor(MergePeriodicBoundaryDialog.class);
        ShellTestSupport.setText(d, "jTextFieldUnstructuredDirectory", tmp.getRoot().getPath());
        ShellTestSupport.setText(d, "jTextFieldOutputFileName", "ring");
        ShellTestSupport.setText(d, "jTextFieldRelativeTolerance", "1e-6");
        ShellTestSupport.click(d, "jRadioButtonI");
        ShellTestSupport.click(d, "jButtonApply");
        // The result comes back as a message dialog whose text closeMessage returns.
        String message = ShellTestSupport.closeMessage();
        assertTrue(message, message.contains("successfully"));
        DataSet ring = read("GRID UNSTructured 4 NODEs 8\nCONNectivity HYBrid file='ring.hyb'\nCOORdinates file='ring.xyz'\n");
        // Four cells remain, and merging two coincident pairs leaves 10 - 2 = 8 vertices.
        assertEquals(4, ring.getNFLD());
        assertEquals(8, ring.getNumberOfVertices());
    }
}
