/*
 * Starts the shell once for the class. For each converter, the test clicks its import menu item,
 * fills the dialog's named text fields, presses Apply and captures the closing message. The
 * converted files are read back through a small command file for GridAndCoordinateCommandReader,
 * and the DataSet it builds is checked for cell count, cell volume, the hybrid flag or 2D. All
 * inputs and outputs live in the test's temp folder.
 */
package com.zenrovel.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.readers.GridAndCoordinateCommandReader;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The converters of the shell's import menu, opened from the menu and filled in as a user would. */
public class ConverterDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Started once in startShell and shared by every test.
     */
    private static acrShell shell;

    @BeforeClass
    public static void startShell() throws Exception {
        shell = ShellTestSupport.startShell("cfdstudio");
    }

    /**
     * Writes text to a file in the temp folder and returns its absolute path for use as a field
     * value.
     */
    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    /**
     * Only builds the name, without creating the file, for converter outputs.
     */
    private String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    /**
     * Matches menu items by component name, not label. Recursion follows JMenuBar children and
     * JMenu popup components, so items in nested submenus are found; any other component
     * contributes no children.
     */
    private static JMenuItem item(Component c, String name) {
        if (c instanceof JMenuItem && name.equals(c.getName())) return (JMenuItem) c;
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof JMenuBar ? ((JMenuBar) c).getComponents() : new Component[0];
        for (Component k : children) {
            JMenuItem found = item(k, name);
            if (null != found) return found;
        }
        return null;
    }

    /** Opens the converter from its menu item, fills the fields, presses Apply and returns the closing message. */
    private <T extends Window> String convert(String menuItem, Class<T> dialog, String... fields) throws Exception {
        final JMenuItem m = item(shell.getJMenuBar(), menuItem);
        assertNotNull(menuItem, m);
        // invokeLater returns at once; if the dialog is modal, invokeAndWait would block until the
        // dialog closed, and the fields could never be filled.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m.doClick();
            }
        });
        T d = ShellTestSupport.waitFor(dialog);
        // fields holds name and value pairs, so the step is 2.
        for (int i = 0; i < fields.length; i += 2) ShellTestSupport.setText(d, fields[i], fields[i + 1]);
        ShellTestSupport.click(d, "applyButton");
        String message = ShellTestSupport.closeMessage();
        ShellTestSupport.hide(d);
        return message;
    }

    private DataSet load(String grid, String connectivity) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        // The command file sits in the temp folder next to out.xyz and the connectivity file, and
        // names them without a directory.
        reader.read(write("c.inp", grid + "\n" + connectivity + "\nCOORdinates file='out.xyz'\n"));
        return reader.gco.makeDataSet();
    }

    @Test
    public void neutralFileToXyzAndCnc() throws Exception {
        // Six nodes in two rows. Each element line is an id, then 2 and 4, then four node numbers,
        // giving the unit squares 1-2-5-4 and 2-3-6-5.
        String in = write("mesh.neu", "NODAL COORDINATES 2.2.30\n1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\nENDOFSECTION\n"
                + "ELEMENTS/CELLS 2.2.30\n1 2 4 1 2 5 4\n2 2 4 2 3 6 5\nENDOFSECTION\n");
        String message = convert("fluentMenuItem", FluentToAcriConverterDialog.class,
                "fluentFileText", in, "xyzText", path("out.xyz"), "cncText", path("out.cnc"));
        assertTrue(message, message.contains("converted"));
        DataSet m = load("GRID UNSTructured 2 NODEs 8", "CONNectivity file='out.cnc'");
        assertEquals(2, m.getNFLD());
        // Cell 1 is the square on x 1..2 and y 0..1, so its area is 1.
        assertEquals(1.0, m.cellVolume(1), 1e-12);
    }

    private static String fields(int... v) {
        StringBuilder b = new StringBuilder();
        // Right-aligns each number in a six-character column; e.g. fields(1, 2) gives "     1
        // 2".
        for (int x : v) b.append(String.format("%6d", x));
        return b.toString();
    }

    private static String node(int id, double x, double y) {
        // An 8-wide id, then three 19-wide coordinates; %s prints a double such as 1.0 as "1.0".
        return String.format("%8d %19s %19s %19s", id, x, y, 0.0);
    }

    @Test
    public void elementAndNodeFilesToHybridMesh() throws Exception {
        Main.set2D();
        String elem = write("m.elem", fields(1, 2, 5, 4, 0, 0, 0, 0, 0, 0, 0, 1) + "\n"
                + fields(2, 3, 6, 5, 0, 0, 0, 0, 0, 0, 0, 2) + "\n");
        String nodes = write("m.node", node(1, 0, 0) + "\n" + node(2, 1, 0) + "\n" + node(3, 2, 0) + "\n"
                + node(4, 0, 1) + "\n" + node(5, 1, 1) + "\n" + node(6, 2, 1) + "\n");
        convert("ansysMenuItem", AnsysToAcriConverterDialog.class, "elemText", elem, "cncText", path("out.hyb"),
                "nodeText", nodes, "xyzText", path("out.xyz"));
        DataSet m = load("GRID UNSTructured 2 NODEs 8", "CONNectivity HYBrid file='out.hyb'");
        assertTrue(m.isHybrid());
        assertEquals(2, m.getNFLD());
        assertEquals(1, m.getM2TX()[0]);
    }

    @Test
    public void planeOf3DGridFile() throws Exception {
        // The header "3 2 2" gives the vertex counts, followed by 12 values each for x = i, y = j
        // and z = 5k, with i fastest.
        StringBuilder grd = new StringBuilder("3 2 2\n");
        for (int c = 0; c < 3; c++) {
            for (int k = 0; k < 2; k++)
                for (int j = 0; j < 2; j++)
                    for (int i = 0; i < 3; i++)
                        grd.append(c == 0 ? i : c == 1 ? j : 5 * k).append(' ');
            grd.append('\n');
        }
        String in = write("b.grd", grd.toString());
        // kvertText "0" takes plane k = 0, and the output name b2D is read below as b2D.grd.
        convert("converter3Dto2DMenuItem", DataSet3Dto2DConverterDialog.class,
                "inputFileText", in, "gridFileText", path("b2D"), "kvertText", "0");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("f.inp", "GRID 4 3\nCOORdinates X Y BLOCk 1 'b2D.grd'\n"));
        DataSet back = reader.gco.makeDataSet();
        assertTrue(back.is2D());
        // The plane's 3 by 2 vertices give 2 by 1 = 2 cells.
        assertEquals(2, back.getNFLD());
    }
}
