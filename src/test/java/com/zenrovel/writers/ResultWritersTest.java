/*
 * Runs the Tecplot, VTK and Fluent writers on small quadrilateral meshes read from grid command
 * files in a per-test temporary folder, then checks the written text or reads it back. field
 * attaches a one-record archive holding P = node index to the dataset and returns that record for
 * the writers. The Fluent tests convert the .msh file back to hybrid and coordinate files with
 * FluentMeshFileReader1 and check the cell count and the cell areas, which also shows how a cell
 * group reorders the cells. threeCells gives cells of widths 1, 2 and 3, so each area identifies
 * its cell.
 */
package com.zenrovel.writers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.readers.FluentMeshFileReader1;
import com.zenrovel.readers.GridAndCoordinateCommandReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Tecplot, VTK and Fluent writers on a two-cell mesh with one field. */
public class ResultWritersTest {
    /**
     * A new folder for every test, so reused names such as cmd.inp and back.hyb never clash.
     */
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
        reader.read(write("cmd.inp", commands));
        return reader.gco.makeDataSet();
    }

    /**
     * Six nodes in two rows of three form two unit quadrilaterals.
     */
    private DataSet mesh() throws Exception {
        write("q.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        write("q.cnc", "1 1 2 5 4\n2 2 3 6 5\n");
        return read("GRID UNSTructured 2 NODEs 10\nCONNectivity file='q.cnc'\nCOORdinates file='q.xyz'\n");
    }

    /**
     * Each call builds a new archive with one record holding P, where node i has the value i, and
     * adds it to the dataset; callers may add more variables to the returned record.
     */
    private static FieldRecord field(DataSet d) throws Exception {
        Archive a = new Archive(d, d.getNMAX(), d.getNFLD(), d.getNumberOfVertices(), d.getLINKS(), 2, 0,
                d.getDataSetType(), 0, -1, -1, -1, "r", "r");
        double[] p = new double[d.getNMAX()];
        for (int i = 0; i < p.length; i++) p[i] = i;
        FieldRecord fr = a.setRecordNumber(1, 0, 0.0);
        fr.addVariable("P   ", p);
        d.addArchive(a);
        return fr;
    }

    /**
     * Reads the whole file into one string, so the assertions can search it freely.
     */
    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
    }

    @Test
    public void tecplotFile() throws Exception {
        DataSet d = mesh();
        TecplotWriter.write(d, field(d), new File(tmp.getRoot(), "t.plt").getPath(), "two cells");
        String t = text("t.plt");
        assertTrue(t, t.contains("TITLE"));
        // Accepts any of the common spacings around the node count of 6.
        assertTrue(t, t.contains("N=6") || t.contains("N= 6") || t.contains("N = 6"));
    }

    @Test
    public void vtkFile() throws Exception {
        DataSet d = mesh();
        assertTrue(VtkFileWriter.writeToFile(d, field(d), new File(tmp.getRoot(), "t.vtk").getPath(), 0));
        String t = text("t.vtk");
        assertTrue(t, t.contains("DATASET UNSTRUCTURED_GRID"));
        // This assertion requires the exact spacing of the POINTS line, unlike the CELLS check
        // after it.
        assertTrue(t, t.contains("POINTS     6"));
        assertTrue(t, t.contains("CELLS 2") || t.contains("CELLS     2") || t.matches("(?s).*CELLS\\s+2\\s.*"));
    }

    /** What FluentWriter writes for a hybrid mesh, the Fluent mesh reader reads back. */
    @Test
    public void fluentMeshFile() throws Exception {
        write("h.xyz", "1 0 0\n2 1 0\n3 2 0\n4 0 1\n5 1 1\n6 2 1\n");
        // Both cells are unit quadrilaterals, so each cell area after reading back should be 1.
        write("h.hyb", "1 2 4 1 2 5 4\n2 2 4 2 3 6 5\n");
        DataSet d = read("GRID UNSTructured 2 NODEs 10\nCONNectivity HYBrid file='h.hyb'\nCOORdinates file='h.xyz'\n");
        String base = new File(tmp.getRoot(), "f").getPath();
        // The base name has no extension; the mesh is read back from base + ".msh".
        FluentWriter.write(base, d);
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        r.read(base + ".msh");
        assertFalse(r._isAnyError);
        // Writes back.hyb and back.xyz into the folder, where the next grid command reads them by
        // bare name.
        r.writeHybridFile(tmp.getRoot().getPath() + File.separator, "back");
        DataSet back = read("GRID UNSTructured 2 NODEs 8\nCONNectivity HYBrid file='back.hyb'\nCOORdinates file='back.xyz'\n");
        assertEquals(2, back.getNFLD());
        assertEquals(1.0, back.cellVolume(0), 1e-12);
        assertEquals(1.0, back.cellVolume(1), 1e-12);
    }

    /** A cell group that puts the cells in another order still reads back with the right cells. */
    @Test
    public void fluentMeshFileWithCellGroup() throws Exception {
        DataSet d = threeCells();
        // Areas of 2, 3 and 1 after reading back show that the group's cells 2 and 3 are written
        // first and the leftover cell 1 after them.
        d.addRegionCellList("G", new int[] {2, 3}, true);
        String base = new File(tmp.getRoot(), "g").getPath();
        FluentWriter.write(base, d);
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        r.read(base + ".msh");
        assertFalse(r._isAnyError);
        r.writeHybridFile(tmp.getRoot().getPath() + File.separator, "back");
        DataSet back = read("GRID UNSTructured 2 NODEs 10\nCONNectivity HYBrid file='back.hyb'\nCOORdinates file='back.xyz'\n");
        assertEquals(3, back.getNFLD());
        assertEquals(2.0, back.cellVolume(0), 1e-12);
        assertEquals(3.0, back.cellVolume(1), 1e-12);
        assertEquals(1.0, back.cellVolume(2), 1e-12);
    }

    /** A cell group of all cells leaves no cells over, so no second cell zone is written. */
    @Test
    public void fluentMeshFileWithCellGroupOfAllCells() throws Exception {
        DataSet d = threeCells();
        d.addRegionCellList("G", new int[] {1, 2, 3}, true);
        FluentWriter.write(new File(tmp.getRoot(), "a").getPath(), d);
        String t = text("a.msh");
        // A Fluent cell section header: zone 11 covers cells 1 to 3, and no second zone 12 follows
        // it.
        assertTrue(t, t.contains("(12 (11 1 3 1 0)("));
        assertFalse(t, t.contains("(12 (12 "));
    }

    /** Three quadrilaterals in a row, 1, 2 and 3 wide. */
    private DataSet threeCells() throws Exception {
        // Nodes at x = 0, 1, 3 and 6 with unit height give cells of area 1, 2 and 3.
        write("g.xyz", "1 0 0\n2 1 0\n3 3 0\n4 6 0\n5 0 1\n6 1 1\n7 3 1\n8 6 1\n");
        write("g.hyb", "1 2 4 1 2 6 5\n2 2 4 2 3 7 6\n3 2 4 3 4 8 7\n");
        return read("GRID UNSTructured 2 NODEs 10\nCONNectivity HYBrid file='g.hyb'\nCOORdinates file='g.xyz'\n");
    }

    /** A 2D quadrilateral zone gets four nodes per element, and the X and Y fields are not repeated. */
    @Test
    public void tecplotFileOf2DMesh() throws Exception {
        DataSet d = mesh();
        FieldRecord fr = field(d);
        // With an X variable in the record, "X" must still occur only once in the file, so the
        // coordinate is not written a second time as a field.
        fr.addVariable("X   ", new double[d.getNMAX()]);
        TecplotWriter.write(d, fr, new File(tmp.getRoot(), "q.plt").getPath(), "two cells");
        String[] lines = text("q.plt").split("\n");
        String t = String.join("\n", lines);
        assertEquals(t, 1, t.split("\"X\"", -1).length - 1);
        // The last two lines are the connectivity, with node numbers starting at 1 and four per
        // quadrilateral.
        assertEquals(t, "1 2 5 4", lines[lines.length - 2].trim());
        assertEquals(t, "2 3 6 5", lines[lines.length - 1].trim());
    }
}
