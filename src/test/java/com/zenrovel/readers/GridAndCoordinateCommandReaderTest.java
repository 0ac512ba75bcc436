/*
 * Tests GridAndCoordinateCommandReader on command files. The cases are a structured grid from a
 * block coordinate file, an unstructured hybrid grid with mixed cell types, a CONNectivity command
 * placed before GRID that must be rejected, and a long title that must not stop the read. Each
 * command file names its data files by bare file name, and they are written beside it in the
 * temporary folder.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrErrorException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GridAndCoordinateCommandReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * TemporaryFolder.newFile throws if the name already exists, so each test writes a given name
     * only once.
     */
    private String write(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    @Test
    public void structuredGridFromBlockFile() throws Exception {
        // Six X values then six Y values; the reader is expected to build six vertices and two
        // cells from them.
        write("box.grd", "0 1 2 0 1 2\n0 0 0 1 1 1\n");
        String cmd = write("g.inp", "GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(cmd);
        DataSet ds = reader.gco.makeDataSet();
        assertTrue(ds.isStructured());
        assertEquals(2, ds.getNFLD());
        assertEquals(6, ds.getNumberOfVertices());
    }

    @Test
    public void unstructuredHybridGrid() throws Exception {
        write("m.xyz", "1 0 0\n2 1 0\n3 1 1\n4 0 1\n5 2 0\n");
        // Each line gives a cell id, a type, a corner count and the corners: cell 1 is type 2 with
        // four corners, and cell 2 is type 1 with three. Types are stored one lower, so M2TX reads
        // 1 and 0.
        write("m.hyb", "1 2 4 1 2 3 4\n2 1 3 2 5 3\n");
        String cmd = write("u.inp", "GRID UNSTructured 2 NODEs 9\nCONNectivity HYBrid file='m.hyb'\n"
                + "COORdinates file='m.xyz'\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(cmd);
        DataSet ds = reader.gco.makeDataSet();
        assertTrue(ds.isHybrid());
        assertEquals(2, ds.getNFLD());
        assertEquals(1, ds.getM2TX()[0]);
        assertEquals(0, ds.getM2TX()[1]);
    }

    @Test
    public void connectivityBeforeGridStopsTheRead() throws Exception {
        write("m.hyb", "1 2 4 1 2 3 4\n");
        String cmd = write("c.inp", "CONNectivity HYBrid file='m.hyb'\nGRID UNSTructured 2 NODEs 5\n");
        try {
            new GridAndCoordinateCommandReader().read(cmd);
            fail("CONNectivity before GRID was read");
        } catch (AcrErrorException expected) {
        }
    }

    /** A title longer than a line of 132 characters is cut, and the grid after it is read. */
    @Test
    public void longTitleIsCut() throws Exception {
        write("box.grd", "0 1 2 0 1 2\n0 0 0 1 1 1\n");
        // The title line comes to 6 + 20 * 8 + 4 = 170 characters, past the 132 a line holds.
        StringBuilder title = new StringBuilder("TITLe ");
        for (int i = 0; i < 20; i++) title.append("channel ");
        String cmd = write("t.inp", title + "flow\nGRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(cmd);
        assertEquals(2, reader.gco.makeDataSet().getNFLD());
    }
}
