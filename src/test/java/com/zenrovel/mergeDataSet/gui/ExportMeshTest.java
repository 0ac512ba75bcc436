/*
 * Exports a loaded dataset through the menu items of a parent MergeDataSetDialog and inspects the
 * files written. Each test presses a menu item with clickChoosing, which approves a folder in the
 * file chooser that opens. The static LoadFromDataSetDialog._d holds the dataset and is set to the
 * box before each test and cleared after. The Fluent tests also set the static AuxFilesDirectory,
 * whose last path part names the written file.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickChoosing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Export: the loaded hexahedral box written as a Fluent mesh and as an OpenFOAM polyMesh
 * into the chosen folder.
 */
public class ExportMeshTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MergeDataSetDialog parent;

    @Before
    public void load() throws Exception {
        LoadFromDataSetDialog._d = RegionAndGridToolsTest.loadBox(tmp.getRoot());
        parent = new MergeDataSetDialog(new JFrame(), false);
    }

    @After
    public void close() {
        // Cleared because the field is static and would otherwise carry the box into later tests.
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void fluentMesh() throws Exception {
        File out = tmp.newFolder("fluent");
        MergeDataSetDialog.AuxFilesDirectory = new File(tmp.getRoot(), "case1").getPath();
        clickChoosing(parent, "jMenuItemFluent", out);
        File[] written = out.listFiles();
        assertTrue(written.length > 0);
        String msh = new String(Files.readAllBytes(written[0].toPath()));
        // The file name is taken from the last part of AuxFilesDirectory, here case1.
        assertTrue(written[0].getName(), written[0].getName().startsWith("case1"));
        assertTrue(msh.length() > 0);
    }

    @Test
    public void fluentMeshOfUnstructuredQuadsAndHexes() throws Exception {
        // the box's hexahedra as an unstructured .cnc: its .hyb lines without the type and corner count
        RegionAndGridToolsTest.loadBox(tmp.getRoot());
        File hyb = new File(tmp.getRoot(), "box.hyb"), cnc = new File(tmp.getRoot(), "box.cnc");
        // Dropping " 6 8 " leaves each hexahedron line as its id followed by its eight corners.
        Files.write(cnc.toPath(), new String(Files.readAllBytes(hyb.toPath())).replace(" 6 8 ", " ").getBytes());
        // Each case holds a dataset, its vertex count and its face count: 9 quads on 4 × 4 nodes
        // have 2 × 3 × 4 = 24 edges, and the box's 4 × 4 × 4 nodes give 3 × 4 × 9 = 108 faces.
        Object[][] cases = { { SaveDatasetDialogTest.loadQuads(tmp.getRoot()), 16, 24 },
            { DatasetLoadUtilities.createDataSet2(new File(tmp.getRoot(), "box.xyz").getPath(), cnc.getPath(), null,
                  new File(tmp.getRoot(), "box.loc").getPath(), 1, 3), 64, 108 } };
        MergeDataSetDialog.AuxFilesDirectory = new File(tmp.getRoot(), "case1").getPath();
        for (Object[] c : cases) {
            LoadFromDataSetDialog._d = (com.zenrovel.dataset.DataSet) c[0];
            File out = tmp.newFolder();
            clickChoosing(parent, "jMenuItemFluent", out);
            String msh = new String(Files.readAllBytes(new File(out, "case1.msh").toPath()));
            // Fluent's node section header (10 (0 1 last 1 ...) gives the last vertex index in
            // hex, so 64 appears as 40.
            assertTrue(msh, msh.contains("(10 (0 1 " + Integer.toHexString((Integer) c[1]) + " 1 "));
            String faces = msh.substring(msh.indexOf("(13 (0 1 " + Integer.toHexString((Integer) c[2]) + " 0 ))"));
            // Counts line breaks followed by a digit after the face header, expecting one for each
            // face.
            assertEquals(c[2], faces.split("\\n[0-9]").length - 1);
        }
    }

    @Test
    public void openFoamPolyMesh() throws Exception {
        File out = tmp.newFolder("foam");
        clickChoosing(parent, "jMenuItemOpenFoam", out);
        File poly = new File(out, "polyMesh");
        for (String name : new String[] { "points", "faces", "owner", "neighbour", "boundary" })
            assertTrue(name, new File(poly, name).length() > 0);
        String boundary = new String(Files.readAllBytes(new File(poly, "boundary").toPath()));
        // The box's INLET region is expected to appear among the patches in boundary.
        assertTrue(boundary, boundary.contains("INLET"));
    }
}
