/*
 * Each test writes small mesh files into a temporary folder, reads them through the grid and
 * coordinate command reader, and applies one dataset operation. It then writes the result under a
 * prefix and reads it back with the command the result itself reports. Cell and vertex counts are
 * compared before and after that round trip, so both the operation and its written form are
 * covered.
 */
package com.zenrovel.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The dataset operations behind the exporter and 3D-to-2D importer dialogs, written and read back. */
public class DataSetExportOperationsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    private DataSet read(String commands) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        // Naming the command file by the text's hash gives the original and read-back commands
        // their own files.
        reader.read(write("cmd" + commands.hashCode() + ".inp", commands));
        return reader.gco.makeDataSet();
    }

    private String prefix(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    @Test
    public void deleteRegion() throws Exception {
        // Six nodes on a 3 x 2 lattice, joined into two unit squares, cells 1 and 2.
        write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n");
        DataSet d = read("GRID UNSTructured 2 NODEs 10\nCONNectivity file='q.cnc'\nCOORdinates file='q.xyz'\n");
        new RegionsReader(d, null, false, false).read(write("q.loc", "LOCAte ID=GONE LIST 2\n"));
        // Removing the cells of region GONE, which lists cell 2, leaves one cell.
        DataSet cut = UnstructuredDataSet.makeDataSetByDeletingRegionList(d, "GONE");
        assertEquals(1, cut.getNFLD());
        cut.write(prefix("cut"));
        DataSet back = read(cut.getGridAndCoordinateCommand("cut"));
        assertEquals(1, back.getNFLD());
        assertEquals(1.0, back.cellVolume(0), 1e-12);
    }

    /** A hexahedron (type 6 counted from one) has eight corners, which the six-corner form cannot take. */
    @Test(expected = AcrException.class)
    public void hybridOfSixCornerVectorsRefusesAHexahedron() throws Exception {
        intVector v = new intVector(new int[] { 1 });
        doubleVector c = new doubleVector(new double[] { 0, 1, 1, 0, 0, 1, 1, 0 });
        // The same one-entry vector is passed for all six corner lists.
        UnstructuredDataSet.makeHybridDataset(new intVector(new int[] { 6 }), v, v, v, v, v, v, c, c, c);
    }

    @Test
    public void planeOf3DGrid() throws Exception {
        StringBuilder grd = new StringBuilder();
        for (int c = 0; c < 3; c++) {
            for (int k = 0; k < 2; k++)
                for (int j = 0; j < 2; j++)
                    for (int i = 0; i < 3; i++)
                        grd.append(c == 0 ? i : c == 1 ? j : 5 * k).append(' ');
            grd.append('\n');
        }
        write("b.grd", grd.toString());
        DataSet d = read("GRID 4 3 3\nCOORdinates X Y Z BLOCk 0 'b.grd'\n");
        // Taking plane 0 keeps the two cells of one layer with their 3 x 2 = 6 vertices.
        DataSet flat = d.make3Dto2DDataSet(0);
        assertTrue(flat.is2D());
        assertEquals(2, flat.getNFLD());
        flat.write(prefix("flat"));
        DataSet back = read(flat.getGridAndCoordinateCommand("flat"));
        assertEquals(2, back.getNFLD());
        assertEquals(6, back.getNumberOfVertices());
    }

    @Test
    public void joinPeriodicBoundary() throws Exception {
        // a ring: the first and last columns of vertices coincide
        StringBuilder x = new StringBuilder(), y = new StringBuilder();
        for (int j = 0; j < 2; j++)
            for (int i = 0; i < 5; i++) {
                double a = Math.PI / 2 * i, r = 1 + j;
                // Column 4 is set exactly to (r, 0) so it coincides with column 0 despite rounding
                // in cos and sin of 2 pi.
                x.append(i == 4 ? r : r * Math.cos(a)).append(' ');
                y.append(i == 4 ? 0.0 : r * Math.sin(a)).append(' ');
            }
        write("r.grd", x + "\n" + y + "\n");
        DataSet d = read("GRID 6 3\nCOORdinates X Y BLOCk 0 'r.grd'\n");
        DataSet ring = d.makeDataSetByJoiningPeriodicBoundary(0, 1e-6);
        // Merging the five columns of two vertices gives four cells and 10 - 2 = 8 vertices.
        assertEquals(4, ring.getNFLD());
        assertEquals(8, ring.getNumberOfVertices());
        ring.write(prefix("ring"));
        DataSet back = read(ring.getGridAndCoordinateCommand("ring"));
        assertEquals(8, back.getNumberOfVertices());
        // every cell has a neighbour on both sides around the ring
        int inner = 0;
        // Entries below the cell count name a neighbouring cell; four cells with two ring
        // neighbours each give 8.
        for (int n : back.getNBRS()) if (n < back.getNFLD()) inner++;
        assertEquals(8, inner);
    }
}
