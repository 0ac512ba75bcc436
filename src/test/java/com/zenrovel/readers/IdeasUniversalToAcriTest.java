/*
 * Tests IdeasUniversalToAcri.main, which converts a universal file into mesh files in a given
 * directory. A unit cube becomes .xyz and .hyb files that the grid command reader loads as one
 * hybrid cell of volume 1.0. A group of boundary faces becomes a LOCAte PAIR line in a .loc file,
 * naming each face's cell and side. A missing input raises UncheckedIOException, and no mesh file
 * is written. The universal files are built as text, with each dataset opened and closed by a -1
 * line.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdeasUniversalToAcriTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    /** A universal file of one unit cube: its nodes (2411), one hexahedron (2412) and a group "fluid" of it (2467). */
    public static String cube() {
        // Corners go round the bottom square at z = 0, then round the top square at z = 1 in the
        // same turn.
        double[][] p = {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}, {0, 1, 0}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}};
        StringBuilder unv = new StringBuilder("    -1\n  2411\n");
        for (int i = 0; i < 8; i++) {
            // Each node takes two lines: its label with three integer fields, then its coordinates
            // with a D exponent, such as 0.0D+00 for the double 0.
            unv.append("         " + (i + 1) + "         1         1        11\n");
            unv.append("   " + p[i][0] + "D+00   " + p[i][1] + "D+00   " + p[i][2] + "D+00\n");
        }
        unv.append("    -1\n    -1\n  2412\n");
        // One element, label 1, with descriptor 115 and 8 nodes; its node list follows on the next
        // line.
        unv.append("         1       115         1         1         7         8\n");
        unv.append("         1         2         3         4         5         6         7         8\n");
        unv.append("    -1\n    -1\n  2467\n");
        // Group 1 has one entry and is named fluid on the next line; its entry 8 1 0 0 refers to
        // element 1.
        unv.append("         1         0         0         0         0         0         0         1\nfluid\n");
        return unv.append("         8         1         0         0\n    -1\n").toString();
    }

    /** The converter's main turns a universal file into .xyz and .hyb files that load as a hybrid mesh. */
    @Test
    public void convertsUniversalFileToHybridMesh() throws Exception {
        String in = write("cube.unv", cube());

        // The arguments are the input file, the base name of the outputs and the output directory.
        IdeasUniversalToAcri.main(new String[] {in, "cube", tmp.getRoot().getPath()});

        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("c.inp", "GRID UNSTructured THREe 1 NODEs 7\nCONNectivity HYBrid file='cube.hyb'\n"
                + "COORdinates file='cube.xyz'\n"));
        DataSet d = reader.gco.makeDataSet();
        assertTrue(d.isHybrid());
        assertEquals(1, d.getNFLD());
        // M2TX code 5 is what the converter is expected to give this 8-node cell.
        assertEquals(5, d.getM2TX()[0]);
        assertEquals(8, d.getNumberOfVertices());
        assertEquals(1.0, d.cellVolume(0), 1e-12);
    }

    /** A wall group of two faces, one on the cube's bottom and one apart from any cell: the first gives cell 1 face 5, the second nothing. */
    @Test
    public void groupFacesGiveTheirCellAndFaceAndAFaceInNoCellIsSkipped() throws Exception {
        StringBuilder unv = new StringBuilder("    -1\n  2411\n");
        for (int i = 0; i < 12; i++) {
            unv.append("         " + (i + 1) + "         1         1        11\n");
            // Here i / 4 puts nodes 1-4 at z = 0, nodes 5-8 at z = 1 and nodes 9-12 at z = 2. On
            // each level, i % 4 of 0, 1, 2 and 3 gives the corners (0,0), (1,0), (1,1) and (0,1).
            unv.append("   " + (i % 4 == 1 || i % 4 == 2 ? 1 : 0) + ".0D+00   " + (i % 4 > 1 ? 1 : 0) + ".0D+00   " + i / 4 + ".0D+00\n");
        }
        unv.append("    -1\n    -1\n  2412\n");
        unv.append("         1        94         1         1         7         4\n         1         2         3         4\n");
        // Face element 2 joins nodes 9 to 12 at z = 2, above the cube, which spans only z = 0 to
        // 1.
        unv.append("         2        94         1         1         7         4\n         9        10        11        12\n");
        unv.append("         3       115         1         1         7         8\n");
        unv.append("         1         2         3         4         5         6         7         8\n");
        unv.append("    -1\n    -1\n  2467\n");
        unv.append("         1         0         0         0         0         0         0         2\nwall\n");
        // Two entries, both of type 8, for elements 1 and 2.
        unv.append("         8         1         0         0         8         2         0         0\n    -1\n");

        IdeasUniversalToAcri.main(new String[] {write("wall.unv", unv.toString()), "wall", tmp.getRoot().getPath()});

        String loc = new String(java.nio.file.Files.readAllBytes(new File(tmp.getRoot(), "wall.loc").toPath()));
        assertEquals("LOCAte PAIR  ID=wall  1 5", loc.trim());
    }

    /** A missing universal file is an error, and no mesh files are written for it. */
    @Test
    public void missingUniversalFileWritesNothing() throws Exception {
        try {
            IdeasUniversalToAcri.main(new String[] {new File(tmp.getRoot(), "none.unv").getPath(), "none", tmp.getRoot().getPath()});
            fail("a missing file was converted");
        } catch (java.io.UncheckedIOException expected) {
        }
        // A failed open must leave no .xyz file behind.
        assertFalse(new File(tmp.getRoot(), "none.xyz").exists());
    }
}
