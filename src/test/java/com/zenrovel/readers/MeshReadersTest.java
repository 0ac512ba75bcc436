/*
 * Tests the mesh readers one by one. The cases are PLOT3D and split-connectivity grids read
 * through command files, the id maps and flat arrays the connectivity readers build when cell ids
 * are not 1 to N, and the gridless file reader with both of its header forms. A format guess on a
 * structured archive header is also checked. Each rejection case feeds a small malformed input and
 * expects AcrException.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mesh formats read into a DataSet, and the rules the readers enforce. */
public class MeshReadersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    /**
     * Writes the commands to cmd.inp and returns the DataSet the command reader builds from them.
     */
    private DataSet commands(String text) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("cmd.inp", text));
        return reader.gco.makeDataSet();
    }

    private static LineNumberReader lines(String text) {
        return new LineNumberReader(new StringReader(text));
    }

    /**
     * Reads 2D coordinates from text, to be handed to the connectivity readers, which check corner
     * ids against them.
     */
    private static UnstructuredCoordinatesReader coordinates(String text) throws AcrException {
        UnstructuredCoordinatesReader ucr = new UnstructuredCoordinatesReader(2);
        ucr.read(lines(text), 0);
        return ucr;
    }

    /**
     * Vertices 1 to 6 on a 3 x 2 lattice, with x from 0 to 2 and y from 0 to 1.
     */
    private static final String SIX = "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n";

    @Test
    public void plot3dFile() throws Exception {
        // One block of 3 x 2 points, all X values then all Y values, which give two cells.
        write("p.xyz", "1\n3 2\n0 1 2 0 1 2\n0 0 0 1 1 1\n");
        DataSet d = commands("GRID PLOT3D 'p.xyz'\n");
        assertTrue(d.isStructured());
        assertEquals(2, d.getNFLD());
    }

    /** A top cell over two bottom cells, its lower side split between them. */
    @Test
    public void splitConnectivity() throws Exception {
        // Vertices 7 (0,2) and 8 (2,2) carry a top cell 4-6-8-7. Its lower side runs from vertex 4
        // to vertex 6, across vertex 5, where the two bottom cells meet.
        write("s.xyz", SIX + "7 0 2\n8 2 2\n");
        write("s.cnc", "1 1 2 5 4\n2 2 3 6 5\n3 4 6 8 7\n");
        write("s.blk", " 1 9\n3\n 0 0 2 0\n 1 2\n 4 4\n");
        DataSet d = commands("GRID UNSTructured 3 NODEs 9\nCONNectivity file='s.cnc'\nCONNectivity SPLIt file='s.blk'\n"
                + "COORdinates file='s.xyz'\n");
        assertTrue(d.isSplit());
        // The top cell has five neighbour slots, one more than its four sides.
        assertEquals(5, d.getM2NX()[2]);
        int[] nbrs = d.getNBRS();
        int top = d.getM2NC()[2];
        // Slots 2 and 4 of the top cell name the bottom cells 0 and 1, and slot 3 of each bottom
        // cell names the top cell 2. Cell indices are 0-based.
        assertEquals(0, nbrs[top + 2]);
        assertEquals(1, nbrs[top + 4]);
        assertEquals(2, nbrs[d.getM2NC()[0] + 3]);
        assertEquals(2, nbrs[d.getM2NC()[1] + 3]);
    }

    @Test
    public void cellIdsNotOneToNAreMapped() throws Exception {
        UnstructuredCoordinatesReader ucr = coordinates(SIX);
        UnstructuredConnectivityReader cnc = new UnstructuredConnectivityReader(2);
        cnc.read(lines("10 1 2 5 4\n20 2 3 6 5\n"), ucr);
        assertTrue(cnc.needMap());
        // Ids 10 and 20 are not 1 to N, so a map is built: user id 20 goes to internal cell 1.
        assertEquals(Integer.valueOf(1), cnc.getUserCell2acrCell().get(Integer.valueOf(20)));

        HybridConnectivityReader hyb = new HybridConnectivityReader(2);
        hyb.read(lines("7 2 4 1 2 5 4\n3 1 3 2 3 6\n"), ucr);
        assertTrue(hyb.needMap());
        assertEquals(Integer.valueOf(0), hyb.getUserCell2acrCell().get(Integer.valueOf(7)));
        // Types 2 and 1 become 1 and 0. M2CC gives where each cell's corners start: 0, then 4
        // after the quad's four corners. Corners 1 2 5 4 and 2 3 6 become 0-based 0 1 4 3 and 1 2
        // 5.
        assertArrayEquals(new int[] {1, 0}, hyb.getM2TX());
        assertArrayEquals(new int[] {0, 4}, hyb.getM2CC());
        assertArrayEquals(new int[] {0, 1, 4, 3, 1, 2, 5}, hyb.getLcorn());

        // ids 1..N in any order need no map: cell N goes to slot N-1
        hyb = new HybridConnectivityReader(2);
        hyb.read(lines("2 1 3 2 3 6\n1 2 4 1 2 5 4\n"), ucr);
        assertFalse(hyb.needMap());
        // Cell 1 is read second but still lands in slot 0, so its file type 2 shows there as 1.
        assertArrayEquals(new int[] {1, 0}, hyb.getM2TX());
    }

    private static void assertHybridRejected(String text) throws AcrException {
        try {
            // The coordinates use ids 11 to 14, so corner 99 is not among them.
            new HybridConnectivityReader(2).read(lines(text), coordinates("11 0 0\n12 1 0\n13 1 1\n14 0 1\n"));
            fail("accepted: " + text);
        } catch (AcrException expected) {
        }
    }

    @Test
    public void badHybridRecordsAreRejected() throws AcrException {
        assertHybridRejected("1 7 3 11 12 13\n");        // no such type
        assertHybridRejected("1 2 3 11 12 13\n");        // a quad with three corners
        assertHybridRejected("1 1 3 11 12 99\n");        // vertex not in the coordinates
        assertHybridRejected("1 2 4 11 12 13\n");        // record ends early
        assertHybridRejected("1 1 3 11 12 13\n1 1 3 11 13 14\n5 1 3 11 12 14\n");   // id repeated
        assertHybridRejected("1 1 3 11 12 13\n1 1 3 11 13 14\n3 1 3 11 12 14\n");   // id repeated, ids within 1..N
        assertHybridRejected("\n");                       // no cells
    }

    /** A vertex-layout file that ends before the last vertex is an error, not a grid with zero coordinates. */
    @Test(expected = AcrException.class)
    public void shortVertexFileIsRejected() throws AcrException {
        // A 2 x 2 x 1 vertex layout needs four points, but the text gives only three.
        StructuredCoordinatesReader r = new StructuredCoordinatesReader(2);
        r.setIJKVerts(2, 2, 1);
        r.setToVertex();
        r.read(lines("0 0\n1 0\n0 1\n"));
    }

    /**
     * Header values come first, then each section keyword followed by its values.
     */
    private static final String GRIDLESS = "title\nN23D 2\nNFLD 1\nNMAX 4\nLINKS 3\nNVERTS 3\nLNCRN 3\nLNBRS 3\nLTRI 0\n"
            + "M2CX\n3\nNCRN\n1 2 3\nM2NX\n3\nNBRS\n2 3 4\nNFAC\n1 2 3\n"
            + "XC\n0 1 0\nYC\n0 0 1\nX\n0.3 0.5 0.5 0\nY\n0.3 0 0.5 0.5\n";

    @Test
    public void gridlessFile() throws Exception {
        MeshlessReader r = MeshlessReader.read(lines(GRIDLESS));
        assertEquals(2, r.getN23D());
        // Ids in the file start at 1 and are stored from 0, so NCRN 1 2 3 becomes 0 1 2 and NBRS 2
        // 3 4 becomes 1 2 3. With no type section, M2TX stays null.
        assertArrayEquals(new int[] {0, 1, 2}, r.getNCRN());
        assertArrayEquals(new int[] {1, 2, 3}, r.getNBRS());
        assertEquals(null, r.getM2TX());
        // "KEY = value" header lines read the same
        MeshlessReader r2 = MeshlessReader.read(lines(GRIDLESS.replace("NFLD 1", "NFLD = 1")));
        assertEquals(1, r2.getNFLD());
    }

    /**
     * Only AcrException counts as a rejection; any other exception fails the test.
     */
    private static void assertGridlessRejected(String text) {
        try {
            MeshlessReader.read(lines(text));
            fail("accepted: " + text);
        } catch (AcrException expected) {
        }
    }

    @Test
    public void badGridlessFilesAreRejected() {
        assertGridlessRejected(GRIDLESS.replace("NBRS\n2 3 4\n", ""));          // missing section
        assertGridlessRejected(GRIDLESS.replace("NMAX 4\n", ""));               // missing header value
        assertGridlessRejected(GRIDLESS.replace("NCRN\n1 2 3", "NCRN\n1 2 4"));  // vertex beyond NVERTS
        assertGridlessRejected(GRIDLESS.replace("NCRN\n1 2 3", "NCRN\n0 1 2"));  // ids start at 1
        assertGridlessRejected(GRIDLESS.replace("XC\n0 1 0", "XC\n0 1"));         // too few values
        assertGridlessRejected(GRIDLESS.replace("X\n0.3", "X\nq"));               // not a number
        assertGridlessRejected(GRIDLESS.replace("LTRI 0", "LTRI 0\nFOO 2"));      // unknown keyword
    }

    /** The format guess takes a structured archive header (gridless files: TriangulateTest). */
    @Test
    public void formatGuessOfArchive() throws Exception {
        // Twelve descriptors follow the count line, and the guess is expected to take the X
        // DIRECTION NODES value, 4, as Imax.
        String sav = write("s.sav", "%IDENT%\ntitle\nDATA DESCRIPTORS:::   12\n        12 NODES\n         2 ELEMENTS\n"
                + "         6 CORNERS\n         7 FACES\n         8 CONNECTIONS\n         2 DIMENSIONALITY\n"
                + "         1 GEOMETRY INDEX - CARTESIAN\n         0 BOUNDARY INDEX - STATIONARY\n"
                + "         0 DATA INDEX     - STRUCTURED\n         4 X DIRECTION NODES\n         3 Y DIRECTION NODES\n"
                + "         1 Z DIRECTION NODES\n");
        UserMindReader u = new UserMindReader();
        u.Guess(2, 0, 0, sav, null, null);
        assertTrue(u.isArchive());
        assertTrue(u.isStructured());
        assertEquals(4, u.getArchive().getImax());
    }
}
