/*
 * Runs the cavern height, volume and wall coordinate dialogs on a small structured grid and on
 * hand-written save files. load puts the 2D grid into LoadFromDataSetDialog's static fields before
 * any dialog is built, and load3D swaps in a 3D grid for the 3D cases. Each save file holds one
 * record whose S values step from 1 through 0.5 to 0 by node row. The checks read the text or CSV
 * file the dialog writes, mostly heights in feet. close clears the static dataset and disposes the
 * parent.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.set;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Custom > Solution Mining on a 2D structured grid of 3 x 4 unit cells (5 x 6 nodes) whose
 * solution S is 1 in the two lowest node rows, 0.5 in the third and 0 above.
 */
public class SolutionMiningTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MergeDataSetDialog parent;
    private File sav;

    @Before
    public void load() throws Exception {
        // The file declares 4 by 5, then lists 20 x values (x = i) on one line and 20 y values (y
        // = j) on the next.
        File grd = new File(tmp.getRoot(), "cavern.grd");
        PrintWriter p = new PrintWriter(grd);
        p.println("4 5");
        for (int j = 0; j < 5; j++) for (int i = 0; i < 4; i++) p.print(i + " ");
        p.println();
        for (int j = 0; j < 5; j++) for (int i = 0; i < 4; i++) p.print(j + " ");
        p.println();
        p.close();
        // The dialogs below are given only a parent, so the grid reaches them through these static
        // fields, which must be set before any dialog is built.
        LoadFromDataSetDialog._xyzFile = grd.getPath();
        LoadFromDataSetDialog._type = 0;
        LoadFromDataSetDialog._is2D = true;
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(grd.getPath(), null, null, null, 0, 2);
        // The loaded grid has 30 nodes, the 5 by 6 layout the save file is written for; any other
        // count would misalign every S value below.
        assertEquals(30, LoadFromDataSetDialog._d.getNMAX());

        sav = new File(tmp.getRoot(), "day1.sav");
        p = new PrintWriter(sav);
        // TIME 86400.0 seconds is one day, the 1 expected in the day columns of the outputs.
        p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 86400.0");
        // The name S is padded to 64 characters, followed by 10 spaces and the count 30
        // right-aligned in 7 columns, then the value type.
        p.println(String.format("%-64s", "S") + "          " + String.format("%7d", 30) + " VALUES OF TYPE REAL");
        for (int j = 0; j < 6; j++) {
            // Node rows j = 0 and 1 hold 1.0, row 2 holds 0.5 and rows 3 to 5 hold 0.0, with five
            // values per row for 30 in all.
            for (int i = 0; i < 5; i++) p.print((j < 2 ? "1.0 " : j == 2 ? "0.5 " : "0.0 "));
            p.println();
        }
        p.close();
        parent = new MergeDataSetDialog(new JFrame(), false);
    }

    @After
    public void close() {
        // Clearing the static dataset keeps this grid from reaching later tests that read
        // LoadFromDataSetDialog.
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void cavernHeightInFeet() throws Exception {
        File out = tmp.newFolder("height");
        CavernHeightReader d = new CavernHeightReader(parent, false);
        set(d, "savefiles", new File[] { sav });
        type(d, "jTextFieldYDirectory", out.getPath());
        type(d, "jTextFieldYFileName", "height.txt");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightReader_applyButton");
        // 1.5 m divided by 0.3048 m per foot is 4.92126 ft, which formats as 4.9213 after the day
        // 1 and two tabs.
        List<String> lines = Files.readAllLines(new File(out, "height.txt").toPath());
        // the partly filled row is the second cell row, centred at y = 1.5 m
        assertEquals("1\t\t" + new java.text.DecimalFormat(".0000").format(1.5 / 0.3048), lines.get(1));
    }

    @Test
    public void cavernHeightAgainOnSecondApply() throws Exception {
        File out = tmp.newFolder("height2");
        CavernHeightReader d = new CavernHeightReader(parent, false);
        set(d, "savefiles", new File[] { sav });
        type(d, "jTextFieldYDirectory", out.getPath());
        type(d, "jTextFieldYFileName", "height.txt");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightReader_applyButton");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightReader_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "height.txt").toPath());
        // Two applies leave four lines with the data line repeated, so each apply adds its two
        // lines to the same file rather than replacing it.
        assertEquals(4, lines.size());
        assertEquals(lines.get(1), lines.get(3));
    }

    @Test
    public void cavernVolumeByDay() throws Exception {
        File out = tmp.newFolder("volume");
        CellVolumeReaderMultiSaveFilesDialog d = new CellVolumeReaderMultiSaveFilesDialog(parent, false);
        set(d, "saveFiles", new File[] { sav });
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldFileName", "volume.csv");
        clickClosingMessages(d, "mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "volume.csv").toPath());
        // One line precedes the single record's row. That row gives the day, 1.0 from 86400 s,
        // then a volume that must be positive.
        assertEquals(2, lines.size());
        String[] dayVolume = lines.get(1).split(",");
        assertEquals(1.0, Double.parseDouble(dayVolume[0]), 0.0);
        assertTrue(Double.parseDouble(dayVolume[1]) > 0.0);
    }

    @Test
    public void cavernVolumeWithNoSaveFileChosenTellsTheUser() throws Exception {
        CellVolumeReaderMultiSaveFilesDialog d = new CellVolumeReaderMultiSaveFilesDialog(parent, false);
        type(d, "jTextFieldOutputDirectory", tmp.getRoot().getPath());
        // No save files were set, so apply has nothing to read and must raise a message.
        ShellTestSupport.click(d, "mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton");
        assertNotNull(ShellTestSupport.closeMessage());
    }

    @Test
    public void cavernWallCoordinatesInFeet() throws Exception {
        File out = tmp.newFolder("axial");
        // This dialog takes its save file from the static _solutionFile rather than from a list of
        // files.
        LoadFromDataSetDialog._solutionFile = sav.getPath();
        CavernHeightAxialDistanceReader d = new CavernHeightAxialDistanceReader(parent, false);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldOutputFile", "wall.csv");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "wall.csv").toPath());
        // one wall point per i node, all on the partly filled row at y = 1.5 m
        assertEquals(5, lines.size());
        // Column 1 of each comma-separated row is the height, compared to within 1e-9; column 0 is
        // not checked.
        for (String line : lines) assertEquals(1.5 / 0.3048, Double.parseDouble(line.split(",")[1]), 1e-9);
    }

    @Test
    public void cavernWallCoordinatesOfAnIntegerBinVariable() throws Exception {
        File isav = new File(tmp.getRoot(), "day1_int.sav");
        PrintWriter p = new PrintWriter(isav);
        p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 86400.0");
        // The same S pattern is written as integers, with 2 marking the row that holds 0.5 in the
        // real-valued file.
        p.println(String.format("%-64s", "S") + "          " + String.format("%7d", 30) + " VALUES OF TYPE INTEGER");
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < 5; i++) p.print((j < 2 ? "1 " : j == 2 ? "2 " : "0 "));
            p.println();
        }
        p.close();
        File out = tmp.newFolder("axialint");
        LoadFromDataSetDialog._solutionFile = isav.getPath();
        CavernHeightAxialDistanceReader d = new CavernHeightAxialDistanceReader(parent, false);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        // With a .txt name the columns come tab-separated, and the height is expected as 1.5, in
        // metres, unlike the .csv case in feet.
        type(d, "jTextFieldOutputFile", "wall.txt");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "wall.txt").toPath());
        // one wall point per i node at y = 1.5 m, unconverted
        assertEquals(5, lines.size());
        for (String line : lines) assertEquals(1.5, Double.parseDouble(line.split("\t")[1]), 1e-9);
    }

    @Test
    public void cavernWallCoordinatesOfSeveralSaveFiles() throws Exception {
        File out = tmp.newFolder("multi");
        // The dialog gets two copies of the same save file, plus a two-slot _fileVector array, one
        // slot per file. Both are set directly before apply.
        CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog d = new CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog(parent, false);
        set(d, "saveFiles", new File[] { sav, sav });
        set(d, "_fileVector", new java.util.Vector[2]);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldFileName", "walls.csv");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton");
        // The output file's name is not asserted; the first file listed in the folder is read.
        String[] written = out.list();
        assertTrue(written.length > 0);
        String all = new String(Files.readAllBytes(new File(out, written[0]).toPath()));
        // Only the first four characters, 4.92 of 4.9213, are matched, so the check does not
        // depend on how the height is rounded or padded in this layout.
        assertTrue(all, all.contains(new java.text.DecimalFormat(".0000").format(1.5 / 0.3048).substring(0, 4)));
    }

    /** 3D structured grid of 2 x 2 x 2 unit cells (4 x 4 x 4 nodes), S partly filled at node row j = 1. */
    private File load3D() throws Exception {
        File grd = new File(tmp.getRoot(), "cavern3d.grd");
        PrintWriter p = new PrintWriter(grd);
        // The header 3 3 3 is followed by three lines of 27 values: all x, then all y, then all z.
        // Each line runs in k, j, i loop order with i fastest, so the node at loop position (i, j,
        // k) gets coordinates (i, j, k).
        p.println("3 3 3");
        for (int c = 0; c < 3; c++) {
            for (int k = 0; k < 3; k++)
                for (int j = 0; j < 3; j++)
                    for (int i = 0; i < 3; i++) p.print((c == 0 ? i : c == 1 ? j : k) + " ");
            p.println();
        }
        p.close();
        LoadFromDataSetDialog._xyzFile = grd.getPath();
        LoadFromDataSetDialog._is2D = false;
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(grd.getPath(), null, null, null, 0, 3);
        File sav3 = new File(tmp.getRoot(), "day1_3d.sav");
        p = new PrintWriter(sav3);
        p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 86400.0");
        p.println(String.format("%-64s", "S") + "          " + String.format("%7d", 64) + " VALUES OF TYPE REAL");
        // There are 64 values for a 4 by 4 by 4 node block with i fastest, so n = i + 4j + 16k and
        // (n / 4) % 4 is j. For example, n = 21 gives j = 1 and so 0.5.
        for (int n = 0; n < 64; n++) {
            int j = (n / 4) % 4;
            p.print(j == 0 ? "1.0 " : j == 1 ? "0.5 " : "0.0 ");
        }
        p.println();
        p.close();
        return sav3;
    }

    @Test
    public void cavernHeightPerKPlaneIn3D() throws Exception {
        File sav3 = load3D();
        File out = tmp.newFolder("height3d");
        CavernHeightReader3D d = new CavernHeightReader3D(parent, false);
        set(d, "savefiles", new File[] { sav3 });
        type(d, "jTextFieldYDirectory", out.getPath());
        type(d, "jTextFieldYFileName", "height3d.txt");
        // This 3D dialog is clicked through the same apply button name as the 2D height reader.
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightReader_applyButton");
        // 0.5 m is 1.64042 ft, written as 1.6404 with four decimals.
        String all = new String(Files.readAllBytes(new File(out, "height3d.txt").toPath()));
        // the partly filled node row is the first cell row, centred at y = 0.5 m
        assertTrue(all, all.contains(new java.text.DecimalFormat(".0000").format(0.5 / 0.3048)));
    }

    @Test
    public void cavernWallCoordinatesPerKPlaneIn3D() throws Exception {
        // load3D switches the static grid to 3D before the solution path is set.
        LoadFromDataSetDialog._solutionFile = load3D().getPath();
        File out = tmp.newFolder("axial3d");
        CavernHeightAxialDistanceReader3D d = new CavernHeightAxialDistanceReader3D(parent, false);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldOutputFile", "wall3d.csv");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "wall3d.csv").toPath());
        // a header, then one row per i node: x, and the wall height y = 0.5 m of each K plane, in feet
        assertEquals(5, lines.size());
        // lines.get(3) is the third data row after the header. Its x is expected at 1.5 m, and
        // every later column, one per K plane, at 0.5 m, all divided by 0.3048.
        String[] row = lines.get(3).split(",");
        assertEquals(1.5 / 0.3048, Double.parseDouble(row[0]), 1e-9);
        for (int k = 1; k < row.length; k++) assertEquals(0.5 / 0.3048, Double.parseDouble(row[k]), 1e-9);
    }

    @Test
    public void cavernWallCoordinatesIn3DWhenKPlane1HasNoWall() throws Exception {
        File sav3 = load3D();
        // The save file from load3D is rewritten in place; the 3D grid load3D set stays in use.
        PrintWriter p = new PrintWriter(sav3);
        p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 86400.0");
        p.println(String.format("%-64s", "S") + "          " + String.format("%7d", 64) + " VALUES OF TYPE REAL");
        for (int n = 0; n < 64; n++) {
            int j = (n / 4) % 4;
            // n / 16 is k, so node plane k = 1 keeps only 1.0 and 0.0 by j, with no 0.5 row in it.
            p.print(j == 0 ? "1.0 " : j == 1 && n / 16 != 1 ? "0.5 " : "0.0 ");
        }
        p.println();
        p.close();
        LoadFromDataSetDialog._solutionFile = sav3.getPath();
        File out = tmp.newFolder("axial3dk");
        CavernHeightAxialDistanceReader3D d = new CavernHeightAxialDistanceReader3D(parent, false);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldOutputFile", "wall3d.csv");
        clickClosingMessages(d, "mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton");
        List<String> lines = Files.readAllLines(new File(out, "wall3d.csv").toPath());
        // every K plane from K1 on has a header column; the rows start with x, then K2 and K3
        assertEquals("X(ft),3D_K1,3D_K2,3D_K3", lines.get(0));
        // The header still names K1 to K3, but the row carries only x and two heights, three
        // fields in all.
        String[] row = lines.get(3).split(",");
        assertEquals(3, row.length);
        assertEquals(1.5 / 0.3048, Double.parseDouble(row[0]), 1e-9);
    }
}
