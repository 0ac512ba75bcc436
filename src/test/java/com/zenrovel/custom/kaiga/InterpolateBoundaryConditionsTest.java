package com.zenrovel.custom.kaiga;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import com.zenrovel.acrShell.Main;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * Job 9, air quality: boundary conditions from a mesoscale (MM5) grid and its hourly solutions,
 * from the shell's Edit menu, onto the grid loaded in the shell.
 */
public class InterpolateBoundaryConditionsTest {

    @Test
    public void hourlyMesoscaleSolutionsGoOntoTheGrid() throws Exception {
        startShell("answer");
        File dir = Files.createTempDirectory("airquality").toFile();
        // the project grid: 3 x 2 x 2 vertices, x 0..2 km, y 0..1 km, z 0..1 km
        write(dir, "box.grd", "0 1000 2000 0 1000 2000 0 1000 2000 0 1000 2000\n"
                + "0 0 0 1000 1000 1000 0 0 0 1000 1000 1000\n"
                + "0 0 0 0 0 0 1000 1000 1000 1000 1000 1000\n");
        File inp = write(dir, "g.inp", "GRID 4 3 3\nCOORdinates X Y Z BLOCk 0 'box.grd'\n");
        VisualizerBean vBean = Main.getShell().getVisualizerBean();
        vBean.makeDatasetFromGridAndCoordinateCommands(inp.getPath());
        // the east side, as the terrain grid wizard makes it
        vBean.addRegionIJKWindowAsPair("XPLUS", new int[] {999, 2, 2, 999, 999, 999, 1, 1, 1}, 2);
        Main.setProjectLocationAndName(dir.getPath(), "aq");

        // the mesoscale grid: 2 x 2 x 2 vertices over the same box, in block format
        File mm5Grid = write(dir, "mm5.grd", "2 2 2\n0 2000 0 2000 0 2000 0 2000\n"
                + "0 0 1000 1000 0 0 1000 1000\n0 0 0 0 1000 1000 1000 1000\n");
        // two hourly solutions, each with the wind speed UWND equal to x / 1000 + hour
        File hour1 = write(dir, "mm5_01.sav", solution(1, 3600.0));
        File hour2 = write(dir, "mm5_02.sav", solution(2, 7200.0));

        final JMenuItem item = menuItem("Boundary Conditions for Air Quality");
        SwingUtilities.invokeLater(() -> item.doClick());
        InterpolateBoundaryConditions dlg = waitFor(InterpolateBoundaryConditions.class);

        choose(dlg, "jButtonChooseMM5GridFile", mm5Grid);
        choose(dlg, "jButtonChooseMM5SolutionFiles", hour1, hour2);
        final DefaultTableModel model = (DefaultTableModel) ((javax.swing.JTable) field(dlg, "jTableInterpolation")).getModel();
        assertEquals(2, model.getRowCount());
        assertEquals("UWND", model.getValueAt(1, 0));
        SwingUtilities.invokeAndWait(() -> {
            model.setValueAt(Boolean.TRUE, 0, 1);
            model.setValueAt(Boolean.TRUE, 1, 1);
            model.setValueAt("XPLUS", 1, 2);
        });
        clickField(dlg, "jButtonCreateBoundaryConditionFiles");
        hide(dlg);

        // the whole domain: every node of the grid, once per hour
        String[] domain = read(dir, "TEMP_Entire Domain_domain.txt");
        assertEquals("TIME = 3600.0", domain[0]);
        assertEquals("TIME = 7200.0", domain[6]);
        for (int line = 1; line < 6; line++)
            for (String v : domain[line].trim().split(" "))
                assertEquals(300.0, Double.parseDouble(v), 1e-9);
        // the east side: its one boundary node at x = 2000 m takes the mesoscale value there
        String[] east = read(dir, "UWND_XPLUS_bc.txt");
        assertEquals("TIME = 3600.0", east[0]);
        assertEquals(3.0, Double.parseDouble(east[1]), 1e-6);
        assertEquals("TIME = 7200.0", east[2]);
        assertEquals(4.0, Double.parseDouble(east[3]), 1e-6);
        // the save-format file lists the 4 x 3 x 3 nodes in I, J, K order, one step per hour
        String[] save = read(dir, "UWND_save.txt");
        assertTrue(save[0], save[0].startsWith("%RECORD% # =    1,  STEP # =         1,  TIME = 3600.0"));
        assertTrue(save[1], save[1].endsWith("36 VALUES OF TYPE REAL"));
        String[] nodes = save[4].trim().split(" ");   // nodes 16 to 23
        assertEquals(1.0, Double.parseDouble(nodes[0]), 1e-6);   // x = 0, mid y and z
        assertEquals(3.0, Double.parseDouble(nodes[3]), 1e-6);   // x = 2000, mid y and z
        assertTrue(save[7], save[7].startsWith("%RECORD% # =    1,  STEP # =         2,  TIME = 7200.0"));
    }

    private static String[] read(File dir, String name) throws Exception {
        return Files.readAllLines(new File(dir, name).toPath()).toArray(new String[0]);
    }

    /** One record of the compact save format: the temperature TEMP and the wind speed UWND. */
    private static String solution(int hour, double time) {
        StringBuilder s = new StringBuilder();
        s.append("%RECORD% # =    1,  STEP # =         " + hour + ",  TIME = " + time + "\n");
        s.append(String.format("%-64s%10s%10d VALUES OF TYPE REAL%n", "TEMP", "", 27));
        for (int n = 0; n < 27; n++)
            s.append(" 300");
        s.append("\n");
        s.append("%RECORD% # =    1,  STEP # =         " + hour + ",  TIME = " + time + "\n");
        s.append(String.format("%-64s%10s%10d VALUES OF TYPE REAL%n", "UWND", "", 27));
        for (int n = 0; n < 27; n++)
            s.append(" ").append(n % 3 + hour);
        s.append("\n");
        return s.toString();
    }

    private static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    private static JMenuItem menuItem(String text) {
        JMenuBar bar = Main.getShell().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            for (Component c : bar.getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
                    return (JMenuItem) c;
        throw new AssertionError("no menu item " + text);
    }

    /** Presses a Browse button and picks the files in the chooser it opens. */
    static void choose(Object dlg, String button, File... files) throws Exception {
        final AbstractButton b = (AbstractButton) field(dlg, button);
        SwingUtilities.invokeLater(() -> b.doClick());
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                final JFileChooser chooser = w.isShowing() ? com.zenrovel.acrShell.ShellTestSupport.find(w, JFileChooser.class) : null;
                if (chooser != null) {
                    SwingUtilities.invokeAndWait(() -> {
                        if (chooser.isMultiSelectionEnabled())
                            chooser.setSelectedFiles(files);
                        else
                            chooser.setSelectedFile(files[0]);
                        chooser.approveSelection();
                    });
                    Thread.sleep(300);
                    SwingUtilities.invokeAndWait(() -> { });
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser was shown");
    }

}
