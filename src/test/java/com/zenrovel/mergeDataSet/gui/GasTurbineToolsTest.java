/*
 * Drives the gas-turbine grid dialogs with DialogDriver and checks the files they write, mostly by
 * line counts and by text they must contain. Each test gets a new parent MergeDataSetDialog, which
 * is disposed after it. Dialogs that start from a template load it from files made by
 * writeTemplate. The flare-locating test reads the box placed in the static
 * LoadFromDataSetDialog._d. Inputs for the nozzle and particle readers are written inline in the
 * layout those dialogs read.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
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
 * Custom > Gas Turbines: grids generated from the dialogs' inputs and written to files.
 */
public class GasTurbineToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MergeDataSetDialog parent;

    @Before
    public void open() {
        parent = new MergeDataSetDialog(new JFrame(), false);
    }

    @After
    public void close() {
        parent.dispose();
    }

    /**
     * Counts lines; the tests compare these with vertex and cell counts, one line for each.
     */
    private static int lines(File f) throws Exception {
        return Files.readAllLines(f.toPath()).size();
    }

    @Test
    public void axialSwirler() throws Exception {
        File out = tmp.newFolder("swirl");
        SwirlGridDialog d = new SwirlGridDialog(parent, false);
        type(d, "vaneNoTextField", "4");
        type(d, "noXTextField", "3");
        type(d, "noYTextField", "3");
        type(d, "noZTextField", "3");
        type(d, "outputDirTextField", out.getPath());
        type(d, "outputFileTextField", "swirler");
        clickClosingMessages(d, "mergeDataSet_gui_SwirlGridDialog_applyButton");
        // 3 × 3 × 3 nodes per vane give 27 vertex lines and 2 × 2 × 2 = 8 cells per vane, times 4
        // vanes.
        assertEquals(4 * 27, lines(new File(out, "swirler.xyz")));
        assertEquals(4 * 8, lines(new File(out, "swirler.hyb")));
        String loc = new String(Files.readAllBytes(new File(out, "swirler.loc").toPath()));
        assertTrue(loc, loc.contains("S_L_C") && loc.contains("S_R_C") && loc.contains("SWCELLS"));
    }

    /** One opening made of 4 triangles around a centre vertex, as a 2D hybrid dataset. */
    private File writeTemplate() throws Exception {
        File dir = tmp.getRoot();
        PrintWriter p = new PrintWriter(new File(dir, "hole.xyz"));
        p.println("1 0 0");
        p.println("2 1 0");
        p.println("3 0 1");
        p.println("4 -1 0");
        p.println("5 0 -1");
        p.close();
        p = new PrintWriter(new File(dir, "hole.hyb"));
        // Each line is id, type 1, 3 corners, then the corners; the triangles fan around vertex 1
        // at the origin, with vertices 2-5 at unit distance on the axes.
        p.println("1 1 3 1 2 3");
        p.println("2 1 3 1 3 4");
        p.println("3 1 3 1 4 5");
        p.println("4 1 3 1 5 2");
        p.close();
        // All files go in the test's temporary root, so each call overwrites the same two files.
        return dir;
    }

    @Test
    public void effusionHoles() throws Exception {
        File dir = writeTemplate();
        File out = tmp.newFolder("holes");
        CreateEffusionHolesDialog d = new CreateEffusionHolesDialog(parent, false);
        type(d, "jTextFieldCoordinatesFile", new File(dir, "hole.xyz").getPath());
        type(d, "jTextFieldConnectivityFile", new File(dir, "hole.hyb").getPath());
        type(d, "jTextFieldRegionsFile", "");
        click(d, "jButtonLoad");
        // Three layers need four planes of the 5 template vertices.
        type(d, "jTextFieldLayersBetweenHoles", "3");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "holes");
        click(d, "mergeDataSet_gui_CreateEffusionHolesDialog_applyButton");
        // 4 prisms on each of 3 layers; 5 vertices on each of 4 planes plus one centre per prism
        assertEquals(20 + 12, lines(new File(out, "holes.xyz")));
        List<String> hyb = Files.readAllLines(new File(out, "holes.hyb").toPath());
        assertEquals(12, hyb.size());
        // The first cell is id 1, type 5 with 6 corners: a prism built on a template triangle.
        assertTrue(hyb.get(0).startsWith("1 5 6 "));
    }

    @Test
    public void effusionHolesSitOnTheLineBetweenStartAndEnd() throws Exception {
        File dir = writeTemplate();
        File out = tmp.newFolder("placed");
        CreateEffusionHolesDialog d = new CreateEffusionHolesDialog(parent, false);
        type(d, "jTextFieldCoordinatesFile", new File(dir, "hole.xyz").getPath());
        type(d, "jTextFieldConnectivityFile", new File(dir, "hole.hyb").getPath());
        type(d, "jTextFieldRegionsFile", "");
        click(d, "jButtonLoad");
        // No layer or placement fields are typed, so the dialog's defaults place the holes.
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "holes");
        click(d, "mergeDataSet_gui_CreateEffusionHolesDialog_applyButton");
        // the default line runs from (292.05, 200.8805) to (316.0251, 215.4692)
        double x = 0, y = 0;
        List<String> xyz = Files.readAllLines(new File(out, "holes.xyz").toPath());
        // Averages x and y over all written vertices; each line is split on single spaces into id,
        // x, y, z.
        for (String line : xyz) {
            String[] t = line.trim().split(" ");
            x += Double.parseDouble(t[1]) / xyz.size();
            y += Double.parseDouble(t[2]) / xyz.size();
        }
        // Only the mean position is checked, and only against the range spanned by the line's two
        // ends.
        assertTrue("" + x, x > 292.05 && x < 316.0251);
        assertTrue("" + y, y > 200.8805 && y < 215.4692);
    }

    @Test
    public void flare() throws Exception {
        File dir = writeTemplate();
        File out = tmp.newFolder("flare");
        CreateFlareDialog d = new CreateFlareDialog(parent, false);
        type(d, "jTextFieldCoordinatesFile", new File(dir, "hole.xyz").getPath());
        type(d, "jTextFieldConnectivityFile", new File(dir, "hole.hyb").getPath());
        type(d, "jTextFieldRegionsFile", "");
        click(d, "jButtonLoad");
        // 2 + 2 + 2 layers make the 6 prism layers counted below.
        type(d, "jTextFieldLayersFlareEntry", "2");
        type(d, "jTextFieldLayersInCone", "2");
        type(d, "jTextFieldLayersConeAndFlareExit", "2");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "flare");
        click(d, "mergeDataSet_gui_CreateFlareDialog_applyButton");
        // 4 triangles on 6 prism layers
        assertEquals(24, lines(new File(out, "flare.hyb")));
        assertTrue(new File(out, "flare.loc").length() > 0);
    }

    @Test
    public void stairSteppedFlareRegions() throws Exception {
        LoadFromDataSetDialog._d = RegionAndGridToolsTest.loadBox(tmp.getRoot());
        File out = tmp.newFolder("stair");
        LocateFlareDialog d = new LocateFlareDialog(parent, false);
        // The axis runs along x through the box from x 0 to 3 at y = z = 1.5; outer radius 0.8
        // with inner radius 0 makes a solid tube.
        type(d, "jTextFieldStartCX", "0");
        type(d, "jTextFieldStartCY", "1.5");
        type(d, "jTextFieldStartCZ", "1.5");
        type(d, "jTextFieldEndCX", "3");
        type(d, "jTextFieldEndCY", "1.5");
        type(d, "jTextFieldEndCZ", "1.5");
        type(d, "jTextFieldStartOuterRadius", "0.8");
        type(d, "jTextFieldEndOuterRadius", "0.8");
        type(d, "jTextFieldStartInnerRadius", "0.0");
        type(d, "jTextFieldEndInnerRadius", "0.0");
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldBaseFileName", "stair");
        click(d, "mergeDataSet_gui_LocateFlareDialog_applyButton");
        // Cleared right after Apply so the static box does not reach other tests.
        LoadFromDataSetDialog._d = null;
        // Upper-casing makes the LOCA check independent of the letter case the writer uses.
        String loc = new String(Files.readAllBytes(new File(out, "stair.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("LOCA"));
    }

    @Test
    public void locateFlareWithAnEmptyFieldTellsTheUser() throws Exception {
        LocateFlareDialog d = new LocateFlareDialog(parent, false);
        type(d, "jTextFieldOutputDirectory", tmp.getRoot().getPath());
        type(d, "jTextFieldBaseFileName", "empty");
        // Blanking the start x leaves one required number empty before Apply.
        type(d, "jTextFieldStartCX", "");
        ShellTestSupport.click(d, "mergeDataSet_gui_LocateFlareDialog_applyButton");
        // Passes only if ShellTestSupport.closeMessage returns non-null after the press.
        assertNotNull(ShellTestSupport.closeMessage());
    }

    @Test
    public void nozzleTrajectory() throws Exception {
        File in = tmp.newFile("spray.out");
        PrintWriter p = new PrintWriter(in);
        // Each droplet block is a header with droplet, nozzle and diameter, a rule, a blank line,
        // column titles, three rows of time, x, y, z, element and diameter, and a closing
        // iteration line. Droplet 1 visits elements 10 and 11, and droplet 2 visits elements 20
        // and 21.
        for (int drop = 1; drop <= 2; drop++) {
            p.println(" TRAJECTORY FOR DROPLET: " + drop + "; NOZZLE: 3; DIAMETER: 1.0E-5");
            p.println(" ----");
            p.println("");
            p.println("   Time    X    Y    Z    Element   Diameter");
            p.println("   0.0  0.0  0.0  0.0  " + (10 * drop) + "  1.0E-5");
            p.println("   0.1  0.5  0.1  0.0  " + (10 * drop + 1) + "  0.9E-5");
            p.println("   0.2  1.0  0.2  0.0  " + (10 * drop + 1) + "  0.8E-5");
            p.println(" Number of Inner Time Steps (Iterations): 3");
        }
        p.close();
        File out = tmp.newFolder("nozzle");
        NozzleTrajectoryDialog d = new NozzleTrajectoryDialog(parent, false);
        type(d, "jTextFieldNozzleFile", in.getPath());
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldOutputFile", "tracks.txt");
        type(d, "jTextFieldRegFileName", "droplets.loc");
        click(d, "jButtonApply");
        String tracks = new String(Files.readAllBytes(new File(out, "tracks.txt").toPath()));
        // Droplet 2 on nozzle 3 must appear with its three rows, with two spaces before the row
        // count.
        assertTrue(tracks, tracks.contains("DROPLET START 2 NOZZLE NO 3 NO OF ROWS  3"));
        List<String> loc = Files.readAllLines(new File(out, "droplets.loc").toPath());
        // The first region line belongs to droplet 1 and must list element 10, the one its first
        // row lies in.
        assertTrue(loc.get(0), loc.get(0).startsWith("LOCATE ID=DROPLET1 LIST") && loc.get(0).contains("10"));
    }

    @Test
    public void particleTracking() throws Exception {
        File in = tmp.newFile("particles.trk");
        PrintWriter p = new PrintWriter(in);
        p.println("PARTICLE TRACKS");
        p.println("ID STEP TIME TTIME X Y Z");
        p.println("END HEADER FOR TABLE COLUMNS");
        // Rows of particles 1 and 2 are interleaved, and particle 1 has steps 1 and 2.
        p.println("1 1 0.1 0.0 0.0 0.0 0.0");
        p.println("2 1 0.1 0.0 5.0 5.0 5.0");
        p.println("1 2 0.2 0.1 1.0 0.5 0.25");
        p.close();
        File out = tmp.newFolder("track");
        TrackDialog d = new TrackDialog(parent, false);
        type(d, "jTextFieldTrackFile", in.getPath());
        type(d, "jTextFieldOutputDirectory", out.getPath());
        type(d, "jTextFieldOutputFile", "tracks.txt");
        click(d, "jButtonApply");
        List<String> lines = Files.readAllLines(new File(out, "tracks.txt").toPath());
        assertEquals(" PARTICLE NO : 1", lines.get(0));
        assertEquals(" 2 0.2 0.1 1.0 0.5 0.25", lines.get(4));
        assertEquals(" PARTICLE NO : 2", lines.get(5));
    }

    /** Fills the structured-grid counts and the output, presses Apply and returns the files written. */
    private File[] structuredSwirler(Object d, String name) throws Exception {
        File out = tmp.newFolder(name);
        type(d, "jTextFieldImax", "5");
        type(d, "jTextFieldJmax", "4");
        type(d, "jTextFieldKmax", "4");
        type(d, "outputDirTextField", out.getPath());
        type(d, "outputFileTextField", name);
        clickClosingMessages(d, "mergeDataSet_gui_SpiralGridDialog_applyButton");
        return out.listFiles();
    }

    @Test
    public void radialSwirler() throws Exception {
        RadialSwirlerGridDialog d = new RadialSwirlerGridDialog(parent, false);
        // The radial swirler needs this node count on top of the shared I, J and K counts.
        type(d, "jTextFieldInnerCylinderRadialNodes", "2");
        File[] files = structuredSwirler(d, "radial");
        // Only the number of files and that none is empty are checked, not their contents.
        assertTrue(files.length >= 2);
        for (File f : files) assertTrue(f.getName(), f.length() > 0);
    }

    @Test
    public void spiralGrid() throws Exception {
        File[] files = structuredSwirler(new SpiralGridDialog(parent, false), "spiral");
        assertTrue(files.length >= 1);
        for (File f : files) assertTrue(f.getName(), f.length() > 0);
    }

    @Test
    public void newSwirlerGrid() throws Exception {
        File[] files = structuredSwirler(new NewSwirlerlGridDialog(parent, false), "newswirler");
        assertTrue(files.length >= 1);
        for (File f : files) assertTrue(f.getName(), f.length() > 0);
    }
}
