/*
 * Tests the archive reader in four ways. A solution written by ArchiveWriter on a small two-quad
 * mesh is read back with its records, steps, times and values intact, then attached to a fresh
 * copy of the mesh. A structured grid stored as coordinate variables is recognised by
 * UserMindReader and rebuilt. Compact archives without a header are read, while malformed records
 * and headers are rejected with AcrException. The helpers write input files into a per-test
 * temporary folder and wrap strings as line readers.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.writers.ArchiveWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveReaderTest {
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
     * Six vertices on a 3 x 2 lattice and two quads sharing the edge between vertices 2 and 5,
     * read through a command file. The test calls it a second time to give the read-back archive a
     * mesh that has no archive attached.
     */
    private DataSet mesh() throws Exception {
        write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("q.inp", "GRID UNSTructured 2 NODEs 10\nCONNectivity file='q.cnc'\nCOORdinates file='q.xyz'\n"));
        return reader.gco.makeDataSet();
    }

    private static LineNumberReader lines(String text) {
        return new LineNumberReader(new StringReader(text));
    }

    /** The job: a solution written by ArchiveWriter is read back and attached to its mesh. */
    @Test
    public void readsWhatArchiveWriterWrites() throws Exception {
        DataSet d = mesh();
        int nmax = d.getNMAX();
        Archive a = new Archive(d, nmax, d.getNFLD(), d.getNumberOfVertices(), d.getLINKS(), 2, 0,
                d.getDataSetType(), 0, -1, -1, -1, "run", "test run");
        a.setHeaderLines(new String[] {"test run"});
        double[] p = new double[nmax];
        int[] mtyp = new int[nmax];
        for (int i = 0; i < nmax; i++) {
            // The small offset gives values such as -1.0e-7 at i = 0 and 0.9999999 at i = 2. With
            // the zero tolerance used below, the round trip must keep every digit.
            p[i] = 0.5 * i - 1.0e-7;
            mtyp[i] = i % 3;
        }
        // Both calls name record 1 and add to the same record: the read-back archive has two
        // records, and the first holds P and MTYP together.
        a.setRecordNumber(1, 0, 0.0).addVariable("P   ", p);
        a.setRecordNumber(1, 0, 0.0).addVariable("MTYP", mtyp);
        a.setRecordNumber(2, 10, 2.5).addVariable("P   ", p);
        d.addArchive(a);
        String file = new File(tmp.getRoot(), "run.sav").getPath();
        ArchiveWriter.write(a, file);

        Archive b = ArchiveReader.read(GetLineNumberReader.getLineNumberReaderFromFile(file));
        assertTrue(b.isHeaderPresent());
        assertEquals(nmax, b.getNmax());
        assertEquals(2, b.getNumberOfFieldRecords());
        // Records are fetched by 0-based position, so position 1 holds record number 2, with step
        // 10 and time 2.5.
        FieldRecord r2 = b.getFieldRecord(1);
        assertEquals(2, r2.getRecordNumber());
        assertEquals(10, r2.getStepNumber());
        assertEquals(2.5, r2.getTime(), 0.0);
        assertArrayEquals(p, b.getFieldRecord(0).getVariable("P   ").getArray(), 0.0);
        assertArrayEquals(mtyp, b.getFieldRecord(0).getVariable("MTYP").getIntArray());

        DataSet d2 = mesh();
        // The test expects 0 when the archive is attached to a fresh mesh of the same shape; after
        // that, the mesh exposes P through getVariable.
        assertEquals(0, d2.addArchive(b));
        assertArrayEquals(p, d2.getVariable("P   ").getArray(), 0.0);

        // header only; MTYP with the variables beside it in its record
        assertEquals(0, ArchiveReader.readGrid(GetLineNumberReader.getLineNumberReaderFromFile(file)).getNumberOfFieldRecords());
        Archive m = ArchiveReader.readMTYP(GetLineNumberReader.getLineNumberReaderFromFile(file));
        assertEquals(2, m.getNumberOfFieldRecords());
        assertArrayEquals(mtyp, m.getFieldRecord(0).getVariable("MTYP").getIntArray());
        assertArrayEquals(p, m.getFieldRecord(0).getVariable("P   ").getArray(), 0.0);
    }

    /** A structured mesh saved with its coordinates in an archive is recognised and rebuilt from it. */
    @Test
    public void structuredMeshFromArchive() throws Exception {
        // Six X values on the first line and six Y values on the second; the command reader builds
        // two cells from these six points.
        write("box.grd", "0 1 2 0 1 2\n0 0 0 1 1 1\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("g.inp", "GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n"));
        DataSet d = reader.gco.makeDataSet();
        Archive a = new Archive(d, d.getNMAX(), d.getNFLD(), d.getNumberOfVertices(), d.getLINKS(), 2, 0, 0, 0,
                d.getImax(), d.getJmax(), d.getKmax(), "grid", "grid");
        FieldRecord fr = a.setRecordNumber(1, 0, 0.0);
        fr.addVariable("XC  ", d.getXC());
        fr.addVariable("YC  ", d.getYC());
        fr.addVariable("ZC  ", d.getZC());
        fr.addVariable("P   ", new double[d.getNMAX()]);
        d.addArchive(a);
        String file = new File(tmp.getRoot(), "grid.sav").getPath();
        ArchiveWriter.write(a, file);

        UserMindReader u = new UserMindReader();
        u.Guess(2, 0, 0, file, null, null);
        assertTrue(u.isArchive());
        assertTrue(u.isStructured());
        // Four variables were written into the record, and the guessed archive is expected to
        // report three in it.
        assertEquals(3, u.getArchive().getFieldRecord(0).getNumberOfVariables());
        // The mesh is rebuilt from the archive alone, and its coordinates must equal the original
        // ones exactly.
        DataSet back = StructuredDataSet.makeDataSet(u.getArchive());
        assertEquals(2, back.getNFLD());
        assertArrayEquals(d.getXC(), back.getXC(), 0.0);
        assertArrayEquals(d.getYC(), back.getYC(), 0.0);
    }

    /**
     * A record header on its own, used to build compact archives that have no %IDENT% header
     * block.
     */
    private static final String RECORD = "%RECORD% # =    1,  STEP # =         0,  TIME = 0.0\n";

    @Test
    public void compactArchiveHasNoHeader() throws Exception {
        // The three declared values run over two lines and are gathered until the count of three
        // is met.
        Archive a = ArchiveReader.read(lines(RECORD + "P     3 VALUES OF TYPE REAL\n 1.0 2.0\n 3.0\n"));
        assertFalse(a.isHeaderPresent());
        assertArrayEquals(new double[] {1, 2, 3}, a.getFieldRecord(0).getVariable("P   ").getArray(), 0.0);
    }

    /**
     * Passes only when read throws AcrException; any other exception ends the test as an error.
     */
    private static void assertRejected(String text) throws IOException {
        try {
            ArchiveReader.read(lines(text));
            fail("accepted: " + text);
        } catch (AcrException expected) {
        }
    }

    @Test
    public void badRecordsAreRejected() throws IOException {
        // In turn: an unknown first keyword, fewer values than declared, more values than
        // declared, a value that is not a number, an unknown value type, and a record header with
        // no STEP or TIME.
        assertRejected("GRIDLESS\nN23D 2\n");
        assertRejected(RECORD + "P     3 VALUES OF TYPE REAL\n 1.0 2.0\n");
        assertRejected(RECORD + "P     2 VALUES OF TYPE REAL\n 1.0 2.0 3.0\n");
        assertRejected(RECORD + "P     2 VALUES OF TYPE REAL\n 1.0 x\n");
        assertRejected(RECORD + "P     2 VALUES OF TYPE COMPLEX\n 1.0 2.0\n");
        assertRejected("%RECORD% # = 1\nP     1 VALUES OF TYPE REAL\n 1.0\n");
    }

    @Test
    public void missingDataDescriptorsAreRejected() throws IOException {
        // First a header with a title but no DATA DESCRIPTORS block, then a block that gives only
        // NODES and ELEMENTS. After that, readGrid on a compact archive must fail, since there is
        // no header to take the grid from.
        assertRejected("%IDENT%\ntitle\n" + RECORD);
        assertRejected("%IDENT%\nDATA DESCRIPTORS:::    2\n        10 NODES\n         2 ELEMENTS\n");
        try {
            ArchiveReader.readGrid(new BufferedReader(new StringReader(RECORD)));
            fail("a compact archive has no grid header");
        } catch (AcrException expected) {
        }
    }
}
