/*
 * Builds an axial swirler mesh of four vanes with 3 x 3 x 3 points per passage and checks its
 * size, shape and regions. It checks the cell and point counts, that every cell has a positive
 * volume and every point lies within the radial and axial bounds, and the sizes of the three named
 * regions. It then dumps the mesh and checks that the .loc file names all three regions and that
 * the .xyz file is not empty.
 */
package com.zenrovel.mergeDataSet.swirler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.GeometryUtilities;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Axial swirler (SwirlGridDialog Apply): mesh generated and written with its regions.
 */
public class SwirlerMeshTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void swirlerMeshIsWrittenWithInletOutletAndCellRegions() throws Exception {
        // 4 vanes, 3 x 3 x 3 points per passage, axis along X through the origin
        DataSet d = SwirlerMesh.generateSwirlerMesh(1.0, 15, 16.5, 20, 52.24, 50, 4, 3, 3, 3,
                                                    0, 0, 0, 0, "S_L_C", "S_R_C", "SWCELLS");
        // Three points per direction make two cells per direction, so each of the four passages
        // holds 2 * 2 * 2 = 8 cells, 32 in all.
        assertEquals(4 * 2 * 2 * 2, d.getNFLD());
        // Points are counted per passage, 27 each, which gives 108 for the four passages.
        assertEquals(4 * 27, d.getNumberOfVertices());
        for (int c = 0; c < d.getNFLD(); c++) assertTrue(d.cellVolume(c) > 0.0);
        for (int v = 0; v < d.getNumberOfVertices(); v++) {
            double r = Math.hypot(d.getYC()[v], d.getZC()[v]);
            assertTrue(r > 16.5 - 1e-9 && r < 20 + 1e-9);
            assertTrue(d.getXC()[v] > -1e-9 && d.getXC()[v] < 15 + 1e-9);
        }
        assertEquals(16, d.getRegion("S_L_C").getCells().length);
        assertEquals(16, d.getRegion("S_R_C").getCells().length);
        assertEquals(32, d.getRegion("SWCELLS").getCells().length);

        GeometryUtilities.dumpFiles(d, tmp.getRoot().getPath(), "swirler");
        List<String> loc = Files.readAllLines(new File(tmp.getRoot(), "swirler.loc").toPath());
        // Upper-casing the joined lines makes the name check independent of the case the writer
        // uses.
        String all = String.join("\n", loc).toUpperCase();
        assertTrue(all.contains("S_L_C") && all.contains("S_R_C") && all.contains("SWCELLS"));
        assertTrue(new File(tmp.getRoot(), "swirler.xyz").length() > 0);
    }
}
