/*
 * Drives the append and eliminate-unused-vertices actions of the merge window through its dialogs
 * and checks the current dataset held in the static LoadFromDataSetDialog._d. Each test gets a new
 * MergeDataSetDialog from open, and close both clears the static dataset and disposes the window,
 * so no dataset carries over into the next test. Input files come from
 * SaveDatasetDialogTest.loadQuads or are created empty in a JUnit temporary folder. The dialogs
 * are worked through the DialogDriver helpers, which look up components by the names given here.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickChoosing;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.field;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.text;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Append Dataset and File > Eliminate Unused Vertices on the loaded 2D quad dataset
 * (3 x 3 unit quads, region LEFT).
 */
public class LoadAppendEliminateTest {

    /**
     * New folder for each test, removed by JUnit afterwards; every dataset and empty file the
     * tests make is written into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Owner passed to every dialog and the target of doEliminateUnusedVertices; disposed in close.
     */
    private MergeDataSetDialog parent;

    @Before
    public void open() {
        parent = new MergeDataSetDialog(new JFrame(), false);
    }

    @After
    public void close() {
        // _d is static and shared by every dialog, so a value left here would become the starting
        // dataset of the next test.
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void appendQuadsSharingAnEdgeThenDropMergedVertices() throws Exception {
        // The first quad set becomes the current dataset that the append dialog adds onto.
        LoadFromDataSetDialog._d = SaveDatasetDialogTest.loadQuads(tmp.newFolder("a"));
        // the same quads moved by 3 in x share the x = 3 edge with the first
        File b = tmp.newFolder("b");
        SaveDatasetDialogTest.loadQuads(b);
        File xyz = new File(b, "q.xyz");
        StringBuilder moved = new StringBuilder();
        // Each vertex line is "index x y", so t[1] is x; the column at x = 0 moves to 3.0, onto
        // the right edge of the first set, and x = 3 moves to 6.0.
        for (String line : Files.readAllLines(xyz.toPath())) {
            String[] t = line.split(" ");
            moved.append(t[0] + " " + (Double.parseDouble(t[1]) + 3) + " " + t[2] + "\n");
        }
        // A FileWriter without append overwrites q.xyz in place, so q.cnc and q.loc in b still
        // refer to the same vertex indices.
        PrintWriter p = new PrintWriter(new FileWriter(xyz));
        p.print(moved);
        p.close();

        AppendDataSetDialog d = new AppendDataSetDialog(parent, false);
        ((JCheckBox) field(d, "jCheckBox2")).setSelected(true);
        ((JComboBox) field(d, "jComboBox2")).setSelectedIndex(1);
        // Row 2 of the dialog takes the dataset to append; with index 1 of jComboBox2 selected, it
        // takes an xyz, a cnc and a loc path, as typed here.
        type(d, "xyzText2", xyz.getPath());
        type(d, "cncText2", new File(b, "q.cnc").getPath());
        type(d, "locText2", new File(b, "q.loc").getPath());
        ((JCheckBox) field(d, "jCheckBoxMergeDuplicateVertices")).setSelected(true);
        // A tolerance of 1e-6 is far below the unit spacing, so only the coincident vertices on x
        // = 3 can merge.
        type(d, "jTextFieldVertexMergingTolerance", "1e-6");
        click(d, "mergeDataSet_gui_AppendDataSetDialog_applyButton");

        DataSet merged = LoadFromDataSetDialog._d;
        // 9 cells from each part give 18.
        assertEquals(18, merged.getNFLD());
        // 16 + 16 vertices are still counted after the merge; the 4 duplicates on the shared edge
        // stay in the list, unused by any cell.
        assertEquals(32, merged.getNumberOfVertices());
        // the LEFT lists of both parts become one region
        assertEquals(6, merged.getRegion("LEFT").getCells().length);
        // the 4 vertices merged away on the shared edge are no longer used
        parent.doEliminateUnusedVertices();
        // 32 - 4 = 28 once the unused vertices are removed.
        assertEquals(28, LoadFromDataSetDialog._d.getNumberOfVertices());
    }

    @Test
    public void browsingRow2SplitFaceFilesFillsRow2() throws Exception {
        File dir = tmp.getRoot();
        File xyz = new File(dir, "s.xyz");
        // The files stay empty; the test checks only which paths the browse step fills in.
        new File(dir, "s.cnc").createNewFile();
        new File(dir, "s.blk").createNewFile();
        xyz.createNewFile();
        AppendDataSetDialog d = new AppendDataSetDialog(parent, false);
        ((JComboBox) field(d, "jComboBox2")).setSelectedIndex(5);
        // Only the xyz file is chosen; with format 5, the dialog is expected to find s.blk beside
        // it by base name and show its absolute path in splitcncText2.
        clickChoosing(d, "xyzButton2", xyz);
        assertEquals(new File(dir, "s.blk").getAbsolutePath(), text(d, "splitcncText2"));
    }

    @Test
    public void browsingGridWithoutCompanionsClearsRow2() throws Exception {
        File dir = tmp.getRoot();
        File s = new File(dir, "s.xyz");
        File t = new File(dir, "t.xyz");
        new File(dir, "s.cnc").createNewFile();
        new File(dir, "s.loc").createNewFile();
        s.createNewFile();
        t.createNewFile();
        AppendDataSetDialog d = new AppendDataSetDialog(parent, false);
        ((JComboBox) field(d, "jComboBox2")).setSelectedIndex(1);
        // Choosing s.xyz fills cnc and loc from its companions; choosing t.xyz, which has none,
        // must then empty both fields rather than keep the paths found for s.
        clickChoosing(d, "xyzButton2", s);
        clickChoosing(d, "xyzButton2", t);
        assertEquals("", text(d, "cncText2"));
        assertEquals("", text(d, "locText2"));
    }

    @Test
    public void browsingVertexFileInDottedFolderFindsItsRegions() throws Exception {
        // A folder name containing a dot, with a vertex file "mesh" that has no extension, checks
        // that the .loc is found from the file's base name and not by cutting at the dot in the
        // folder name.
        File dir = tmp.newFolder("run.v1");
        File mesh = new File(dir, "mesh");
        mesh.createNewFile();
        new File(dir, "mesh.loc").createNewFile();
        LoadFromDataSetDialog d = new LoadFromDataSetDialog(parent, false);
        clickChoosing(d, "vertexFileBrowseButton", mesh);
        assertEquals(new File(dir, "mesh.loc").getAbsolutePath(), text(d, "regionsFileTextField"));
        d.dispose();
    }

    @Test
    public void eliminateUnusedVertices() throws Exception {
        File dir = tmp.getRoot();
        SaveDatasetDialogTest.loadQuads(dir);
        // FileWriter with append adds vertex 17 at (9, 9), which no cell in q.cnc uses.
        PrintWriter p = new PrintWriter(new FileWriter(new File(dir, "q.xyz"), true));
        p.println("17 9 9");
        p.close();
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(new File(dir, "q.xyz").getPath(),
                new File(dir, "q.cnc").getPath(), null, null, 1, 2);
        assertEquals(17, LoadFromDataSetDialog._d.getNumberOfVertices());
        parent.doEliminateUnusedVertices();
        // Only the unused vertex goes, 17 to 16, and all 9 cells are kept.
        assertEquals(16, LoadFromDataSetDialog._d.getNumberOfVertices());
        assertEquals(9, LoadFromDataSetDialog._d.getNFLD());
    }
}
