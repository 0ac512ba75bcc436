/*
 * Exercises the region and grid-tool dialogs against a unit-cell hexahedral box written by
 * loadBox. Before each test the box is loaded into the shared LoadFromDataSetDialog._d and a new
 * merge window is made; after each, _d is cleared and the window disposed. A test selects a region
 * in a dialog, types paths or values, clicks a button and then checks either the changed dataset
 * in _d or the files written to the temporary folder. loadBox also serves QualityCheckTest as its
 * input dataset.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.field;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.select;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.text;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.PolyhedralPatchedDataSet2;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.utils.GetLineNumberReader;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Edit > Regions and Edit > Grid tools on the loaded dataset: a unit-cell 3 x 3 x 3 hexahedral
 * box with the cell list LOWER (bottom layer) and the pair INLET (the x = 0 faces).
 */
public class RegionAndGridToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Owner passed to every dialog; made in load and disposed in unload.
     */
    private MergeDataSetDialog parent;

    /**
     * Writes box.xyz, box.hyb and box.loc into dir and returns the dataset read back from them; it
     * also sets the static _type and _is2D of LoadFromDataSetDialog.
     */
    static DataSet loadBox(File dir) throws Exception {
        // n counts vertices per edge, so there are n - 1 = 3 cells per edge and 4 x 4 x 4 = 64
        // vertices.
        int n = 4;
        PrintWriter p = new PrintWriter(new File(dir, "box.xyz"));
        for (int k = 0; k < n; k++)
            for (int j = 0; j < n; j++)
                for (int i = 0; i < n; i++) p.println((1 + i + n * (j + n * k)) + " " + i + " " + j + " " + k);
        p.close();
        p = new PrintWriter(new File(dir, "box.hyb"));
        int c = 0;
        for (int k = 0; k < n - 1; k++)
            for (int j = 0; j < n - 1; j++)
                for (int i = 0; i < n - 1; i++) {
                    // Each hexahedron lists its bottom face v, v+1, v+5, v+4 and then the top face
                    // 16 higher; cell 1 uses 1 2 6 5 17 18 22 21, and cell c is 1 + i + 3j + 9k.
                    int v = 1 + i + n * (j + n * k), u = v + n * n;
                    p.println((++c) + " 6 8 " + v + " " + (v + 1) + " " + (v + n + 1) + " " + (v + n) + " "
                              + u + " " + (u + 1) + " " + (u + n + 1) + " " + (u + n));
                }
        p.close();
        p = new PrintWriter(new File(dir, "box.loc"));
        // Cells 1 to 9 have k = 0, the bottom layer.
        p.println("LOCAte ID=LOWER LIST 1 2 3 4 5 6 7 8 9");
        // Cells 1, 4, ..., 25 are those with i = 0, each paired with side 1, the i-min face, so
        // INLET is the 9 faces on x = 0.
        p.println("LOCAte PAIR ID=INLET 1 1 4 1 7 1 10 1 13 1 16 1 19 1 22 1 25 1");
        p.close();
        LoadFromDataSetDialog._type = 3;
        LoadFromDataSetDialog._is2D = false;
        return DatasetLoadUtilities.createDataSet2(new File(dir, "box.xyz").getPath(), new File(dir, "box.hyb").getPath(),
                                                   null, new File(dir, "box.loc").getPath(), 3, 3);
    }

    @Before
    public void load() throws Exception {
        // Each test starts from a freshly read box, since many of them change _d.
        LoadFromDataSetDialog._d = loadBox(tmp.getRoot());
        parent = new MergeDataSetDialog(new JFrame(), false);
    }

    @After
    public void unload() {
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void deleteRegion() throws Exception {
        DeleteRegionDialog d = new DeleteRegionDialog(parent, false);
        select(d, "jComboBoxRegions", "LOWER");
        click(d, "jButtonDeleteRegion");
        // The box has two regions, so deleting LOWER leaves INLET alone at index 0.
        assertEquals(1, LoadFromDataSetDialog._d.getNumberOfRegions());
        assertEquals("INLET", LoadFromDataSetDialog._d.getRegion(0).getName());
    }

    @Test
    public void expandLocateListByLayer() throws Exception {
        ExpandLocateListByLayer d = new ExpandLocateListByLayer(parent, false);
        select(d, "jComboBoxExistedLocateList", "LOWER");
        type(d, "jTextFieldNewLocateListName", "lower2");
        // jButton1 builds the new list from LOWER; the region is looked up below in upper case as
        // LOWER2.
        click(d, "jButton1");
        // the next layer up adds the 9 cells above
        assertEquals(18, LoadFromDataSetDialog._d.getRegion("LOWER2").getCells().length);
    }

    @Test
    public void deleteFirstRegionShowsTypeOfNext() throws Exception {
        DeleteRegionDialog d = new DeleteRegionDialog(parent, false);
        select(d, "jComboBoxRegions", "LOWER");
        // The type field follows the selected region, LIST for LOWER.
        assertEquals("LIST", text(d, "jTextFieldRegionType"));
        click(d, "jButtonDeleteRegion");
        // INLET is selected now, and its type is shown
        assertEquals("PAIR", text(d, "jTextFieldRegionType"));
    }

    @Test
    public void expandTwiceWithSameNameAddsOneList() throws Exception {
        ExpandLocateListByLayer d = new ExpandLocateListByLayer(parent, false);
        select(d, "jComboBoxExistedLocateList", "LOWER");
        type(d, "jTextFieldNewLocateListName", "lower2");
        click(d, "jButton1");
        // The second click with the same name must not add another list; any message it shows is
        // closed, and the regions stay LOWER, INLET and LOWER2.
        clickClosingMessages(d, "jButton1");
        assertEquals(3, LoadFromDataSetDialog._d.getNumberOfRegions());
    }

    @Test
    public void translateRotateScale() throws Exception {
        DatasetTranslateRotateScaleDialog d = new DatasetTranslateRotateScaleDialog(parent, false);
        type(d, "jTextFieldTranslateX", "10");
        click(d, "jButtonTranslateX");
        type(d, "jTextFieldScaleY", "2");
        click(d, "jButtonScaleY");
        DataSet ds = LoadFromDataSetDialog._d;
        // The last vertex starts at (3, 3, 3); translating x by 10 gives 13 and scaling y by 2
        // gives 6.
        assertEquals(13.0, ds.getXC()[ds.getNumberOfVertices() - 1], 1e-12);
        assertEquals(6.0, ds.getYC()[ds.getNumberOfVertices() - 1], 1e-12);
        type(d, "jTextFieldRotateZ", "90");
        click(d, "jButtonRotateZ");
        // Rotating 90 degrees about z maps (x, y) to (-y, x), so (13, 6) becomes (-6, 13); the
        // looser 1e-9 tolerance allows for the sine and cosine rounding.
        assertEquals(-6.0, ds.getXC()[ds.getNumberOfVertices() - 1], 1e-9);
        assertEquals(13.0, ds.getYC()[ds.getNumberOfVertices() - 1], 1e-9);
    }

    @Test
    public void pairRegionArea() throws Exception {
        CalculateFaceAreasDialog d = new CalculateFaceAreasDialog(parent, false);
        select(d, "jComboBoxRegion1", "INLET");
        click(d, "jButtonCalculateArea");
        String out = text(d, "jTextFieldOutput");
        // INLET is the 9 unit faces on x = 0, so the total area is 9.0.
        assertTrue(out, out.endsWith("A = 9.0"));
    }

    @Test
    public void deleteCellsOfRegion() throws Exception {
        MakeDataSetByDeletingRegionDialog d = new MakeDataSetByDeletingRegionDialog(parent, false);
        select(d, "jComboBoxRegions", "LOWER");
        click(d, "jButtonDeleteThisRegion");
        // 27 cells minus the 9 of LOWER leaves 18.
        assertEquals(18, LoadFromDataSetDialog._d.getNFLD());
    }

    @Test
    public void writeRegionAsDataset() throws Exception {
        File out = tmp.newFolder("region");
        MakeDataSetFromRegionDialog d = new MakeDataSetFromRegionDialog(parent, false);
        select(d, "jComboBoxRegions", "LOWER");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "lower");
        click(d, "mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton");
        assertEquals("successfully written.", text(d, "jTextFieldStatus"));
        // Reading the written xyz and hyb back checks that the 9 cells of LOWER survived the round
        // trip.
        DataSet back = DatasetLoadUtilities.createDataSet2(new File(out, "lower.xyz").getPath(),
                new File(out, "lower.hyb").getPath(), null, null, 3, 3);
        assertEquals(9, back.getNFLD());
    }

    @Test
    public void writeRegionOfPolyhedralDatasetAsDataset() throws Exception {
        // The box is converted into a polyhedral dataset and compacted before it becomes current,
        // so the region is written from a polyhedral dataset, as a 1gl file.
        PolyhedralPatchedDataSet2 pd = PolyhedralPatchedDataSet2.makePolyhedralPatchedDataSet2(LoadFromDataSetDialog._d);
        pd.compact();
        LoadFromDataSetDialog._d = pd;
        File out = tmp.newFolder("region");
        MakeDataSetFromRegionDialog d = new MakeDataSetFromRegionDialog(parent, false);
        select(d, "jComboBoxRegions", "INLET");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "inlet");
        click(d, "mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton");
        assertEquals("successfully written.", text(d, "jTextFieldStatus"));
        // The 1gl is read as a gridless dataset to count its entries and measure cell volumes.
        DataSet back = UnstructuredDataSet.makeDataSet(0, MeshlessReader.read(
                GetLineNumberReader.getLineNumberReaderFromFile(new File(out, "inlet.1gl").getPath())));
        // the 9 cells of the x = 0 column; the faces cut towards x = 1 get ghosts like the outer ones
        assertEquals(9 + 30, back.getNMAX());
        // Cell 8 must be a unit cube like every cell of the box.
        assertEquals(1.0, back.cellVolume(8), 1e-12);
    }

    @Test
    public void writeRegionAsGeo() throws Exception {
        File out = tmp.newFolder("geo");
        WriteRegionAsGeoDialog d = new WriteRegionAsGeoDialog(parent, false);
        select(d, "jComboBoxRegions", "INLET");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldGeoFileName", "inlet");
        ((JRadioButton) field(d, "jRadioButtonYZPlane")).setSelected(true);
        click(d, "mergeDataSet_gui_WriteRegionAsGeoDialog_applyButton");
        File[] files = out.listFiles();
        // Exactly one file is expected in the folder, and it must not be empty.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }

    @Test
    public void adjustRegionMakesListFromPair() throws Exception {
        File out = tmp.newFolder("adjust");
        AdjustRegionDialog d = new AdjustRegionDialog(parent, false);
        // This dialog's combo box is selected with the region object itself, not with its name.
        select(d, "jComboBoxRegions", LoadFromDataSetDialog._d.getRegion("INLET"));
        ((JRadioButton) field(d, "jRadioButtonMakeListFromPair")).setSelected(true);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldNewRegionsFileName", "INLETCELLS");
        click(d, "mergeDataSet_gui_AdjustRegionDialog_applyButton");
        assertEquals("successfully written.", text(d, "jTextFieldStatus"));
        String loc = new String(Files.readAllBytes(new File(out, "INLETCELLS.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("INLETCELLS"));
        // The new region is a cell list, so no PAIR entry may appear.
        assertFalse(loc.contains("PAIR"));
    }

    @Test
    public void adjustRegionMakesPairFromListExternalBoundary() throws Exception {
        File out = tmp.newFolder("adjust");
        AdjustRegionDialog d = new AdjustRegionDialog(parent, false);
        select(d, "jComboBoxRegions", LoadFromDataSetDialog._d.getRegion("LOWER"));
        ((JRadioButton) field(d, "jRadioButtonMakePairFromListExternalBoundary")).setSelected(true);
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldNewRegionsFileName", "LOWERSKIN");
        click(d, "mergeDataSet_gui_AdjustRegionDialog_applyButton");
        assertEquals("successfully written.", text(d, "jTextFieldStatus"));
        // the bottom layer's 9 lower, 9 upper and 12 outer sides
        assertTrue(LoadFromDataSetDialog._d.getRegion("LOWERSKIN").isTypePair());
        // Each bottom-layer cell with one of those sides counts once per side, giving 30 entries.
        assertEquals(30, LoadFromDataSetDialog._d.getRegion("LOWERSKIN").getCells().length);
        String loc = new String(Files.readAllBytes(new File(out, "LOWERSKIN.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("PAIR") && loc.contains("LOWERSKIN"));
    }

    @Test
    public void mergePeriodicBoundaryOfRing() throws Exception {
        // 2D structured ring: 5 I points round the circle (the last repeats the first), 3 J radii
        File grd = new File(tmp.getRoot(), "ring.grd");
        PrintWriter p = new PrintWriter(grd);
        p.println("5 3");
        StringBuilder xs = new StringBuilder(), ys = new StringBuilder();
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 5; i++) {
                // Angles step by 90 degrees, so i = 4 lands at 2 pi on the same point as i = 0;
                // the radii are 1, 1.5 and 2 for j = 0, 1, 2.
                double a = Math.PI / 2 * i, r = 1 + 0.5 * j;
                xs.append(r * Math.cos(a) + " ");
                ys.append(r * Math.sin(a) + " ");
            }
        p.println(xs);
        p.println(ys);
        p.close();
        // The structured grid is read on its own, with no connectivity or region file.
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(grd.getPath(), null, null, null, 0, 2);
        MergePeriodicBoundaryDialog d = new MergePeriodicBoundaryDialog(parent, false);
        ((JRadioButton) field(d, "jRadioButtonI")).setSelected(true);
        type(d, "jTextFieldRelativeTolerance", "1e-6");
        clickClosingMessages(d, "mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton");
        DataSet joined = LoadFromDataSetDialog._d;
        assertTrue(joined.isUnstructured());
        assertEquals(8, joined.getNFLD());
        assertEquals(12, joined.getNumberOfVertices());
    }

    @Test
    public void writePairRegionAsSurfaceMesh() throws Exception {
        File out = tmp.newFolder("surface");
        PairRegionSurfaceDataWriterDialog d = new PairRegionSurfaceDataWriterDialog(parent, false);
        select(d, "jComboBoxRegions", "INLET");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "inlet");
        click(d, "mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton");
        assertEquals("successfully written.", text(d, "jTextFieldStatus"));
        java.util.List<String> fac = Files.readAllLines(new File(out, "inlet.fac").toPath());
        // the 16 vertices and 9 quadrilaterals of the x = 0 side
        assertEquals("16 9", fac.get(0));
        // One header line, 16 vertex lines and 9 face lines.
        assertEquals(1 + 16 + 9, fac.size());
        // fac.get(17) is the first face line, after the header and the 16 vertex lines.
        assertTrue(fac.get(17), fac.get(17).startsWith("1 4 "));
    }

    @Test
    public void createMatchedPairOfOppositeSides() throws Exception {
        // add OUTLET, the x = 3 faces (side 2) of the cells at i = 3
        PrintWriter p = new PrintWriter(new java.io.FileWriter(new File(tmp.getRoot(), "box.loc"), true));
        // Cells 3, 6, ..., 27 form the last column in x; side 2 is their face on x = 3, opposite
        // INLET.
        p.println("LOCAte PAIR ID=OUTLET 3 2 6 2 9 2 12 2 15 2 18 2 21 2 24 2 27 2");
        p.close();
        // The box is read again so that the dataset includes OUTLET, since _d was loaded before
        // the line was appended.
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(new File(tmp.getRoot(), "box.xyz").getPath(),
                new File(tmp.getRoot(), "box.hyb").getPath(), null, new File(tmp.getRoot(), "box.loc").getPath(), 3, 3);
        File out = tmp.newFolder("matched");
        CreateMatchedListDialog d = new CreateMatchedListDialog(parent, false);
        select(d, "jComboBoxLeftRegion", "INLET");
        select(d, "jComboBoxRightRegion", "OUTLET");
        type(d, "jTextFieldNewLocation", out.getPath());
        type(d, "jTextFieldRegionName", "PERX");
        click(d, "mergeDataSet_gui_CreateMatchedListDialog_applyButton");
        assertTrue(text(d, "jTextFieldStatus"), text(d, "jTextFieldStatus").startsWith("successfully written"));
        // INLET and OUTLET face each other across the box, and the new region built from them must
        // be a matched pair.
        assertTrue(LoadFromDataSetDialog._d.getRegion("PERX").isTypeMatchedPair());
        String loc = new String(Files.readAllBytes(new File(out, "PERX.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("PERX"));
    }
}
