/*
 * Builds a tetrahedral box on disk, drives CutSurfaceDialog through its private fields and buttons
 * by field name, and checks what it writes or holds. The first test loads the box, cuts it with a
 * cylinder, writes it and reads the files back. The other two start from loadBox, which loads a
 * prebuilt box and shifts it by 1 in x. They then check that a non-numeric distance changes
 * nothing and that Load replaces the shifted dataset with the file's.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.field;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Grid > CutSurface: a tetrahedral box x 0..2, y and z -1..1 is loaded in the dialog, cut by the
 * cylinder of radius 0.6 about the X axis and written with the surface as the PAIR region CUT.
 */
public class CutSurfaceDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadCutAndWrite() throws Exception {
        File dir = tmp.getRoot();
        int n = 5;
        // Writes 5 × 5 × 5 = 125 vertices as "id x y z", ids 1..125 with i varying fastest at
        // spacing 0.5: for i=4, j=0, k=0 the line is "5 2.0 -1.0 -1.0".
        PrintWriter p = new PrintWriter(new File(dir, "box.xyz"));
        for (int k = 0; k < n; k++)
            for (int j = 0; j < n; j++)
                for (int i = 0; i < n; i++)
                    p.println((1 + i + n * (j + n * k)) + " " + (0.5 * i) + " " + (-1 + 0.5 * j) + " " + (-1 + 0.5 * k));
        p.close();
        // six tetrahedra per hexahedron along its 0-6 diagonal
        int[][] kuhn = { { 0, 1, 2, 6 }, { 0, 2, 3, 6 }, { 0, 3, 7, 6 }, { 0, 7, 4, 6 }, { 0, 4, 5, 6 }, { 0, 5, 1, 6 } };
        // Each of the 4 × 4 × 4 hexahedra gives six lines "id 3 4 a b c d" (type 3 with 4
        // corners), numbered 1..384 by c.
        p = new PrintWriter(new File(dir, "box.hyb"));
        int c = 0;
        for (int k = 0; k < n - 1; k++)
            for (int j = 0; j < n - 1; j++)
                for (int i = 0; i < n - 1; i++) {
                    int v = 1 + i + n * (j + n * k), u = v + n * n;
                    // Corners 0-3 go around the face at layer k and 4-7 around the same face one
                    // layer up (u = v + 25), so corner 6 is diagonally opposite corner 0.
                    int[] h = { v, v + 1, v + n + 1, v + n, u, u + 1, u + n + 1, u + n };
                    for (int t = 0; t < 6; t++)
                        p.println((++c) + " 3 4 " + h[kuhn[t][0]] + " " + h[kuhn[t][1]] + " " + h[kuhn[t][2]] + " " + h[kuhn[t][3]]);
                }
        p.close();

        CutSurfaceDialog d = new CutSurfaceDialog(new MergeDataSetDialog(new JFrame(), false), false);
        type(d, "jTextFieldCoordinatesFile", new File(dir, "box.xyz").getPath());
        type(d, "jTextFieldConnectivityFile", new File(dir, "box.hyb").getPath());
        // An empty regions path loads the box with no regions.
        type(d, "jTextFieldRegionsFile", "");
        click(d, "jButtonLoad");
        type(d, "startXTextField", "0");
        type(d, "endXTextField", "2");
        type(d, "ycTextField", "0");
        type(d, "zcTextField", "0");
        // Equal start and end major and minor axes of 0.6 make the surface a circular cylinder of
        // constant radius from x 0 to 2.
        for (String axis : new String[] { "startMajorAxisTextField", "endMajorAxisTextField",
                                          "startMinorAxisTextField", "endMinorAxisTextField" })
            type(d, axis, "0.6");
        type(d, "regNameTextField", "CUT");
        click(d, "cutDataSetButton");
        File out = new File(dir, "out");
        out.mkdir();
        type(d, "dirTextField", out.getPath());
        type(d, "fileTextField", "cut");
        // Apply runs on another thread so that any message box it raises is closed instead of
        // blocking the test.
        clickClosingMessages(d, "mergeDataSet_gui_CutSurfaceDialog_applyButton");

        DataSet back = DatasetLoadUtilities.create3DDataSet(new File(out, "cut.xyz").getPath(),
                new File(out, "cut.hyb").getPath(), new File(out, "cut.loc").getPath(), 2);
        // All 384 tetrahedra, 64 hexahedra × 6, are expected back in the written mesh.
        assertEquals(384, back.getNFLD());
        // 16 tetrahedron faces on the cylinder in each of the 4 x-layers
        assertEquals(64, back.getRegion("CUT").getCells().length);
        d.dispose();
    }

    /**
     * Writes the box via RegionAndGridToolsTest, loads it without regions and translates it once
     * by 1 along x, so each test using this starts from a shifted box.
     */
    private CutSurfaceDialog loadBox(File dir) throws Exception {
        RegionAndGridToolsTest.loadBox(dir);
        CutSurfaceDialog d = new CutSurfaceDialog(new MergeDataSetDialog(new JFrame(), false), false);
        type(d, "jTextFieldCoordinatesFile", new File(dir, "box.xyz").getPath());
        type(d, "jTextFieldConnectivityFile", new File(dir, "box.hyb").getPath());
        type(d, "jTextFieldRegionsFile", "");
        click(d, "jButtonLoad");
        ((JCheckBox) field(d, "xdistanceCBox")).setSelected(true);
        type(d, "translateTextField", "1");
        click(d, "translateButton");
        return d;
    }

    @Test
    public void translateWithBadDistanceMovesNothing() throws Exception {
        CutSurfaceDialog d = loadBox(tmp.getRoot());
        type(d, "translateTextField", "one");
        clickClosingMessages(d, "translateButton");
        // The dataset is read from the dialog's private field _d by reflection.
        DataSet ds = (DataSet) field(d, "_d");
        // the box's last vertex (3, 3, 3) moved once by 1 in x
        assertEquals(4.0, ds.getXC()[ds.getNumberOfVertices() - 1], 1e-12);
        d.dispose();
    }

    @Test
    public void reloadForgetsEarlierMoves() throws Exception {
        File dir = tmp.getRoot();
        CutSurfaceDialog d = loadBox(dir);
        // Load rereads box.xyz and box.hyb from the path fields that are still filled in.
        click(d, "jButtonLoad");
        File out = tmp.newFolder("out");
        type(d, "dirTextField", out.getPath());
        type(d, "fileTextField", "again");
        clickClosingMessages(d, "mergeDataSet_gui_CutSurfaceDialog_applyButton");
        // the reloaded box was never moved, so it is written where it lies
        List<String> xyz = Files.readAllLines(new File(out, "again.xyz").toPath());
        // Field 1 of the last .xyz line is its x, since lines are an id then coordinates; 3.0
        // rather than 4.0 shows the shift by 1 was dropped.
        assertEquals(3.0, Double.parseDouble(xyz.get(xyz.size() - 1).trim().split("\\s+")[1]), 1e-12);
        d.dispose();
    }
}
