/*
 * Builds small elevation inputs and runs the air quality grid readers on a 2 x 2 x 2 grid of 1000
 * m cells, then checks the vertex heights. The inputs are a binary tile of constant 250 m shorts,
 * or an ASCII Surfer grid that is flat or rises eastward. Each reader is driven in a set order: it
 * reads and processes the terrain, then interpolateZCoords fills the upper levels. The Surfer
 * reader leaves surfer_output.dat in the working directory, so each Surfer test removes that file
 * only if the test created it. The last test reaches the grid through the shell's new-project
 * wizard and checks the region IDs in the generated commands.
 */
package com.zenrovel.custom.kaiga;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.SelectOptionsDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Air quality terrain grid (AirQualityGridDialog doGTOPO30 / doCustomSurferData): a 3 x 3 x 3
 * vertex grid follows the terrain at the bottom and is flat at ztop.
 */
public class TerrainGridTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final double ZTOP = 1000.0;
    /**
     * Three sigma levels for two vertical cells; the 0.5 level puts the middle vertex plane
     * halfway between the ground and ZTOP.
     */
    private static final double[] ZLEVELS = { 1.0, 0.5, 0.0 };

    /**
     * Expects 27 = 3 x 3 x 3 vertices: the first nine (the bottom plane) sit at ground, and the
     * next nine sit halfway up. For ground 250 the middle plane is 0.5 * 250 + 0.5 * 1000 = 625.
     * The top plane is not checked.
     */
    private static void assertLevels(double[] zc, double ground) {
        assertEquals(27, zc.length);
        for (int n = 0; n < 9; n++) {
            assertEquals(ground, zc[n], 1e-9);
            assertEquals(0.5 * ground + 0.5 * ZTOP, zc[9 + n], 1e-9);
        }
    }

    @Test
    public void gtopo30TileGivesTerrainFollowingGrid() throws Exception {
        // the first rows of the 60E 40N tile (4800 samples a row, big-endian shorts)
        File dem = tmp.newFile("E060N40.DEM");
        // DataOutputStream writes big-endian shorts, the byte order the tile format uses; only six
        // rows are written.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(dem));
        for (int j = 0; j < 6; j++)
            for (int i = 0; i < 4800; i++) out.writeShort(250);
        out.close();
        ReadGTOPO30AndCreateGrid g = new ReadGTOPO30AndCreateGrid(dem.getPath(), 1000, 1000, 60.03, 39.975,
                                                                  ZTOP, 2, 2, 2, ZLEVELS);
        g.readAndProcessGTOPO30();
        g.interpolateZCoords();
        assertTrue(g._nprocessed > 9);
        // Every sample is 250, so the maximum height is exact.
        assertEquals(250.0, g._hMax, 0.0);
        assertLevels(g.getZC(), 250.0);
        // Two 1000 m cells separate the first and third x coordinates: 2 * 1000 = 2000.
        assertEquals(2000.0, g.getXC()[2] - g.getXC()[0], 1e-6);
    }

    @Test
    public void surferGridIsTriangulatedOntoGrid() throws Exception {
        // ASCII Surfer grid: 11 x 11 samples over 74.0-74.1 E, 14.8-14.9 N, all 180 m
        File grd = surferGrid(tmp.newFile("site.grd"), 0);
        // The reference point 74.05 E, 14.85 N lies in the middle of the 74.0-74.1 by 14.8-14.9
        // sample area.
        ReadSurferDataTriangulateAndCreateGrid g = new ReadSurferDataTriangulateAndCreateGrid(grd.getPath(), 1000, 1000,
                74.05, 14.85, ZTOP, 2, 2, 2, ZLEVELS);
        g.setBodyFitted(true);
        // the reader leaves a listing of the converted samples in the working directory
        File listing = new File("surfer_output.dat");
        boolean listed = listing.exists();
        try {
            g.getSurferGridParameters();
            g.readAndProcessSurferGrid();
            g.interpolateZCoords();
        } finally {
            if (!listed) listing.delete();
        }
        assertLevels(g.getZC(), 180.0);
    }

    @Test
    public void surferTerrainStartsAtTheSouthWestCorner() throws Exception {
        // 180 m rising 20 m a column of 0.01 deg, so 280 m at the 74.05 E corner
        File grd = surferGrid(tmp.newFile("slope.grd"), 20);
        ReadSurferDataTriangulateAndCreateGrid g = new ReadSurferDataTriangulateAndCreateGrid(grd.getPath(), 1000, 1000,
                74.05, 14.85, ZTOP, 2, 2, 2, ZLEVELS);
        g.setBodyFitted(true);
        File listing = new File("surfer_output.dat");
        boolean listed = listing.exists();
        try {
            g.getSurferGridParameters();
            g.readAndProcessSurferGrid();
        } finally {
            if (!listed) listing.delete();
        }
        // zc[0] is the first bottom vertex. At column 5 of the sloped grid ((74.05 - 74.0) /
        // 0.01), the height is 180 + 5 * 20 = 280, so the reference point must map to that vertex
        // and not to the grid centre.
        assertEquals(280.0, g.getZC()[0], 0.5);
    }

    @Test
    public void wizardMakesTheDefaultRegions() throws Exception {
        startShell("answer");
        File dir = tmp.getRoot();
        File grd = surferGrid(tmp.newFile("hills.grd"), 20);
        // The panel is opened on the event thread without waiting, which leaves this thread free
        // to waitFor the dialog it raises.
        SwingUtilities.invokeLater(() -> Main.getShell().showNewProjectPanel());
        NewProjectOpenDialog pod = waitFor(NewProjectOpenDialog.class);
        setText(pod, "nameTextField", "terrain");
        setText(pod, "locationTextField", dir.getPath());
        clickField(pod, "threeDRButton");
        click(pod, "acrShell_NewProjectOpenDialog_nextButton");
        clickField(waitFor(SelectOptionsDialog.class), "jButtonCustomAirQualityModeling");
        AirQualityGridDialog aq = waitFor(AirQualityGridDialog.class);
        clickField(aq, "jRadioButtonCustom");
        InterpolateBoundaryConditionsTest.choose(aq, "jButtonChooseElevationDataFile", grd);
        clickField(aq, "jButtonNext");
        String[][] card2 = { { "jTextFieldGridMinLong", "74.025" }, { "jTextFieldGridMinLat", "14.825" },
                { "jTextFieldNXCells", "3" }, { "jTextFieldNYCells", "3" },
                { "jTextFieldGridSizeX", "1000" }, { "jTextFieldGridSizeY", "1000" } };
        for (String[] f : card2) type(aq, f[0], f[1]);
        clickField(aq, "jButtonNext");
        type(aq, "jTextFieldNZLayers", "3");
        type(aq, "jTextFieldDomainTopHeight", "1000");
        type(aq, "jTextAreaSigmaLevels", "1.0 0.9 0.0");
        clickField(aq, "jCheckBoxBodyFitted");   // terrain below a flat-bottomed grid
        File listing = new File("surfer_output.dat");
        boolean listed = listing.exists();
        try {
            // Finish opens the boundary conditions dialog, which is hidden once it appears; the
            // listing cleanup runs even if that wait fails.
            clickField(aq, "jButtonFinish");
            hide(waitFor(InterpolateBoundaryConditions.class));
        } finally {
            if (!listed) listing.delete();
        }
        String commands = commandsText();
        // The trailing space keeps ID=XPLUS from being satisfied by ID=XPLUSDIFF; the region name
        // serves as the assertion message.
        for (String r : new String[] { "XMINUS", "XPLUS", "YMINUS", "YPLUS", "BOTTOM", "TOP", "ALLBOUNDARIES", "XPLUSDIFF", "LATERAL" })
            assertTrue(r, commands.contains("ID=" + r + " "));
    }

    /** ASCII Surfer grid: 11 x 11 samples over 74.0-74.1 E, 14.8-14.9 N, 180 m rising by slope m a column. */
    private static File surferGrid(File grd, int slope) throws Exception {
        PrintWriter p = new PrintWriter(grd);
        // Surfer ASCII header: DSAA, the node counts along x and y, the x range, the y range, then
        // the z range, whose maximum is the last column's 180 + 10 * slope.
        p.println("DSAA");
        p.println("11 11");
        p.println("74.0 74.1");
        p.println("14.8 14.9");
        p.println("180 " + (180 + 10 * slope));
        for (int j = 0; j < 11; j++) {
            StringBuilder row = new StringBuilder();
            // Every row is the same, so the height changes only from west to east, by slope per
            // 0.01 degree column.
            for (int i = 0; i < 11; i++) row.append(" ").append(180 + i * slope);
            p.println(row);
        }
        p.close();
        return grd;
    }

    private static void type(Object dialog, String field, String text) throws Exception {
        // Sets the text on the event thread and waits; the Runnable cannot throw checked
        // exceptions, so a failed field lookup becomes an AssertionError.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextComponent) field(dialog, field)).setText(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
