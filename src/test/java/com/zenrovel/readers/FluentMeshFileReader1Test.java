/*
 * Tests FluentMeshFileReader1 on text mesh files. A two-quad 2D mesh is read, its cells put in
 * order and written as .hyb and .xyz files, which the grid command reader loads with unit areas
 * and one shared neighbour. A cube given by polygonal faces is flagged polyhedral and written as a
 * gridless .1gl file. A case file has its mesh sections taken out by FluentCaseFileReader, and
 * tab-separated input reads like space-separated input. The polyhedral flag is static, and a later
 * read is checked to clear it.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FluentMeshFileReader1Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getAbsolutePath();
    }

    /** Two quads side by side, faces listed with their nodes in no particular turn. */
    public static final String MESH = "(0 \"two quads\")\n(2 2)\n(10 (0 1 6 0 2))\n"
            + "(10 (1 1 6 1 2)(\n0 0\n1 0\n2 0\n0 1\n1 1\n2 1\n))\n"
            + "(12 (0 1 2 0))\n(12 (2 1 2 1 3))\n(13 (0 1 7 0))\n"
            + "(13 (3 1 1 2 2)(\n2 5 1 2\n))\n"
            + "(13 (4 2 7 3 2)(\n1 2 1 0\n2 3 2 0\n3 6 2 0\n6 5 2 0\n5 4 1 0\n4 1 1 0\n))\n";

    /**
     * Loads base.hyb and base.xyz, as writeHybridFile leaves them in the temporary folder, through
     * a 2D unstructured command file.
     */
    private DataSet load(String base) throws Exception {
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("f.inp", "GRID UNSTructured 2 NODEs 8\nCONNectivity HYBrid file='" + base + ".hyb'\n"
                + "COORdinates file='" + base + ".xyz'\n"));
        return reader.gco.makeDataSet();
    }

    /** A mesh file is read, its cells put in order, and written as a hybrid mesh that loads with positive areas. */
    @Test
    public void meshFileToHybridMesh() throws Exception {
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        r.read(write("two.msh", MESH));
        assertFalse(r._isAnyError);
        r.writeHybridFile(tmp.getRoot().getPath() + File.separator, "two");
        DataSet d = load("two");
        assertEquals(2, d.getNFLD());
        // Both quads are unit squares. A positive area of 1.0 for each shows their corners were
        // put in a consistent turn, even though the face lines list nodes either way.
        assertEquals(1.0, d.cellVolume(0), 1e-12);
        assertEquals(1.0, d.cellVolume(1), 1e-12);
        // the shared face makes the cells neighbours
        int[] nbrs = d.getNBRS();
        // NBRS holds 0-based cell indices, and M2NC gives where each cell's list starts. Of the
        // four sides of cell 0, exactly one names cell 1: the face between nodes 2 and 5.
        int shared = 0;
        for (int i = 0; i < 4; i++) if (1 == nbrs[d.getM2NC()[0] + i]) shared++;
        assertEquals(1, shared);
    }

    /** One cube given by polygonal faces: a polyhedral mesh, written as a gridless dataset. */
    static final String CUBE = "(2 3)\n(10 (0 1 8 0 3))\n(10 (1 1 8 1 3)(\n0 0 0\n1 0 0\n1 1 0\n0 1 0\n"
            + "0 0 1\n1 0 1\n1 1 1\n0 1 1\n))\n(12 (0 1 1 0))\n(12 (2 1 1 1 7))\n(13 (0 1 6 0))\n"
            + "(13 (3 1 6 3 5)(\n4 1 4 3 2 1 0\n4 5 6 7 8 1 0\n4 1 2 6 5 1 0\n4 2 3 7 6 1 0\n"
            + "4 3 4 8 7 1 0\n4 4 1 5 8 1 0\n))\n";

    /**
     * Each CUBE face line gives its node count, 4, then its four nodes and the two cells beside
     * it, 1 and 0.
     */
    @Test
    public void polyhedralMeshToGridlessDataset() throws Exception {
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        r.read(write("cube.msh", CUBE));
        assertFalse(r._isAnyError);
        // _isMeshIsPolyhedral is static, so it is read through the class rather than through the
        // instance r.
        assertTrue(FluentMeshFileReader1._isMeshIsPolyhedral);
        r.writePlyhedralDataFile(tmp.getRoot().getPath() + File.separator, "cube");
        MeshlessReader m = MeshlessReader.read(com.zenrovel.utils.GetLineNumberReader.getLineNumberReaderFromFile(
                new File(tmp.getRoot(), "cube.1gl").getPath()));
        // The .1gl file is read as 3D, and the rebuilt single cell is the unit cube, with volume
        // 1.0.
        assertEquals(3, m.getN23D());
        DataSet d = com.zenrovel.dataset.UnstructuredDataSet.makeDataSet(0, m);
        assertEquals(1, d.getNFLD());
        assertEquals(1.0, d.cellVolume(0), 1e-12);

        // the next mesh read is judged on its own faces
        new FluentMeshFileReader1().read(write("two.msh", MESH));
        assertFalse(FluentMeshFileReader1._isMeshIsPolyhedral);
    }

    /** The mesh groups of a case file are taken out into a mesh file. */
    @Test
    public void caseFileToMeshFile() throws Exception {
        // The case file wraps MESH between other sections; one of them holds a quoted string with
        // a lone '(' that must not upset the extraction.
        String cas = write("two.cas", "(0 \"case\")\n(37 (\n(time/steady? #t)\n(solver \"a (b\")\n))\n" + MESH
                + "(39 (1 fluid fluid-1)(\n(material . air)))\n");
        // The second argument is an output path without an extension; the extracted mesh is then
        // read back as fromcase.msh.
        new FluentCaseFileReader().readFluentCaseFile(cas, tmp.getRoot().getPath() + File.separator + "fromcase");
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        r.read(tmp.getRoot().getPath() + File.separator + "fromcase.msh");
        assertFalse(r._isAnyError);
        r.writeHybridFile(tmp.getRoot().getPath() + File.separator, "fromcase");
        assertTrue(new File(tmp.getRoot(), "fromcase.hyb").exists());
        assertEquals(2, load("fromcase").getNFLD());
    }

    /** Tabs separate numbers as spaces do. */
    @Test
    public void tabSeparatedMeshFile() throws Exception {
        FluentMeshFileReader1 r = new FluentMeshFileReader1();
        // Every space becomes a tab, including the one in the quoted title.
        r.read(write("tabs.msh", MESH.replace(' ', '\t')));
        assertFalse(r._isAnyError);
        r.writeHybridFile(tmp.getRoot().getPath() + File.separator, "tabs");
        assertEquals(2, load("tabs").getNFLD());
    }
}
