package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickChoosing;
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
        assertTrue(written[0].getName(), written[0].getName().startsWith("case1"));
        assertTrue(msh.length() > 0);
    }

    @Test
    public void openFoamPolyMesh() throws Exception {
        File out = tmp.newFolder("foam");
        clickChoosing(parent, "jMenuItemOpenFoam", out);
        File poly = new File(out, "polyMesh");
        for (String name : new String[] { "points", "faces", "owner", "neighbour", "boundary" })
            assertTrue(name, new File(poly, name).length() > 0);
        String boundary = new String(Files.readAllBytes(new File(poly, "boundary").toPath()));
        assertTrue(boundary, boundary.contains("INLET"));
    }
}
