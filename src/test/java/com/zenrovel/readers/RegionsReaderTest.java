/*
 * Builds a two-cell unstructured grid by running GridAndCoordinateCommandReader on a small command
 * file, then runs a LOCAte command that takes its points from a file, and checks which cell it
 * picks.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertArrayEquals;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegionsReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    /** A coordinate list file with decimals and a Fortran D exponent picks the cell nearest each point. */
    @Test
    public void coordinateListFromFile() throws Exception {
        // Rows are id, x, y: a 3 x 2 set of nodes with x from 0 to 2 and y from 0 to 1.
        write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        // Two quads: the first spans x 0..1 and the second x 1..2.
        write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("q.inp", "GRID UNSTructured 2 NODEs 10\nCONNectivity file='q.cnc'\nCOORdinates file='q.xyz'\n"));
        DataSet d = reader.gco.makeDataSet();
        // 1.5D0 is 1.5 in the Fortran exponent form, so the point is (1.5, 0.5), the centre of the
        // second quad.
        write("pts.dat", "1.5D0 0.5\n");
        new RegionsReader(d, null, false, false).read(write("q.loc", "LOCAte ID=PTS COORdinates LIST 'pts.dat'\n"));
        // The second quad is index 1 when cells are counted from zero.
        assertArrayEquals(new int[] {1}, d.getRegion("PTS").getCells());
    }
}
