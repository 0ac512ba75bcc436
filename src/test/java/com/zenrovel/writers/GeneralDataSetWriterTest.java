/*
 * Builds datasets from grid command files in a per-test temporary folder, writes each one with
 * GeneralDataSetWriter, and reads it back through the grid command the dataset itself produces for
 * the written name. The path runs from write (put text in a file) to read (parse the commands into
 * a dataset) to writeAndReadBack, and ends with assertSameMesh comparing the two datasets. The
 * grid types covered are structured, unstructured with a pair region and a periodic region, split
 * connectivity, and hybrid.
 */
package com.zenrovel.writers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.readers.RegionsReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each dataset type is written by GeneralDataSetWriter and read back through its own grid command. */
public class GeneralDataSetWriterTest {
    /**
     * A new folder for every test, so the fixed file names here never collide between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the absolute path, while the command texts refer to the data files by bare name next
     * to cmd.inp in the same folder.
     */
    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    private DataSet read(String commands) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("cmd.inp", commands));
        return reader.gco.makeDataSet();
    }

    private DataSet writeAndReadBack(DataSet d, String name) throws Exception {
        // A message that starts with "Ok" means success; any other message becomes the assertion's
        // failure text.
        String message = GeneralDataSetWriter.write(d, 0, tmp.getRoot().getPath(), name);
        assertTrue(message, message.startsWith("Ok"));
        // The dataset builds the grid command that names the files just written under the same
        // base name, so reading it exercises the writer's output.
        return read(d.getGridAndCoordinateCommand(name));
    }

    /**
     * Coordinates may differ by at most 1e-12, while the cell count, vertex count, type and
     * neighbour arrays must match exactly.
     */
    private static void assertSameMesh(DataSet a, DataSet b) {
        assertEquals(a.getDataSetType(), b.getDataSetType());
        assertEquals(a.getNFLD(), b.getNFLD());
        assertEquals(a.getNumberOfVertices(), b.getNumberOfVertices());
        assertArrayEquals(a.getXC(), b.getXC(), 1e-12);
        assertArrayEquals(a.getYC(), b.getYC(), 1e-12);
        assertArrayEquals(a.getNBRS(), b.getNBRS());
    }

    @Test
    public void structuredGrid() throws Exception {
        // Two rows of three values, the x and then the y coordinates of six points.
        write("box.grd", "0 1 2 0 1 2\n0 0 0 1 1 1\n");
        DataSet d = read("GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n");
        assertSameMesh(d, writeAndReadBack(d, "s"));
    }

    @Test
    public void unstructuredGridWithRegions() throws Exception {
        // Six nodes in two rows of three at y = 0 and y = 1 form two unit quadrilaterals.
        write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n");
        DataSet d = read("GRID UNSTructured 2 NODEs 10\nCONNectivity file='q.cnc'\nCOORdinates file='q.xyz'\n");
        write("p.per", "1 1 2 2\n");
        new RegionsReader(d, null, false, false).read(write("q.loc", "LOCAte ID=WALL PAIR 1 1 2 2\nPERIodic in file 'p.per'\n"));
        DataSet back = writeAndReadBack(d, "u");
        assertSameMesh(d, back);
        new RegionsReader(back, null, false, false).read(new File(tmp.getRoot(), "u.loc").getPath());
        assertArrayEquals(d.getRegion("WALL").getCells(), back.getRegion("WALL").getCells());
        assertArrayEquals(d.getRegion("WALL").getSides(), back.getRegion("WALL").getSides());
        // The asserted arrays show the cells held from zero: file cell 1 is 0 and cell 2 is 1.
        Periodic per = (Periodic) periodic(back);
        assertArrayEquals(new int[] {0}, per.getCells());
        assertArrayEquals(new int[] {1}, per.getCells2());
        assertArrayEquals(new int[] {1}, per.getSides2());
        // The writer also writes the periodic pairs to a separate file of their own, next to
        // u.loc.
        assertTrue(new File(tmp.getRoot(), "u_PERIODIC_2.per").exists());
    }

    /**
     * Returns the first periodic region found and fails the test if there is none.
     */
    private static Region periodic(DataSet d) throws Exception {
        for (int i = 0; i < d.getNumberOfRegions(); i++)
            if (d.getRegion(i).isTypePeriodic()) return d.getRegion(i);
        throw new AssertionError("no periodic region");
    }

    @Test
    public void splitGrid() throws Exception {
        write("s.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n7 0 2\n8 2 2\n");
        write("s.cnc", "1 1 2 5 4\n2 2 3 6 5\n3 4 6 8 7\n");
        write("s.blk", " 1 9\n3\n 0 0 2 0\n 1 2\n 4 4\n");
        DataSet d = read("GRID UNSTructured 3 NODEs 9\nCONNectivity file='s.cnc'\nCONNectivity SPLIt file='s.blk'\n"
                + "COORdinates file='s.xyz'\n");
        assertSameMesh(d, writeAndReadBack(d, "p"));
    }

    @Test
    public void hybridGrid() throws Exception {
        write("h.xyz", "1 0 0\n2 1 0\n3 1 1\n4 0 1\n5 2 0\n");
        // One cell with four nodes and one with three, so the mesh mixes cell shapes; the M2TX
        // arrays must also match after the round trip.
        write("h.hyb", "1 2 4 1 2 3 4\n2 1 3 2 5 3\n");
        DataSet d = read("GRID UNSTructured 2 NODEs 9\nCONNectivity HYBrid file='h.hyb'\nCOORdinates file='h.xyz'\n");
        DataSet back = writeAndReadBack(d, "y");
        assertSameMesh(d, back);
        assertArrayEquals(d.getM2TX(), back.getM2TX());
    }
}
