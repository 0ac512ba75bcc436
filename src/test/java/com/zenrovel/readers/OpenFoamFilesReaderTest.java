/*
 * Tests the OpenFOAM polyMesh converter by writing the five mesh files (points, faces, owner,
 * neighbour, boundary) into a temporary folder, running the reader's main with an input and an
 * output folder, and then checking what it produced. The header helper builds the FoamFile
 * dictionary that starts each file, and it adds the note line for owner and neighbour. A
 * successful run is checked by reading the output back through MeshlessReader, UnstructuredDataSet
 * and RegionsReader. A failing run must throw IOException and leave no .1gl file behind.
 */
package com.zenrovel.readers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.utils.GetLineNumberReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenFoamFilesReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as the whole content of the named file, and closes the writer so that the
     * text is on disk before main reads it.
     */
    private void write(File dir, String name, String text) throws IOException {
        FileWriter w = new FileWriter(new File(dir, name));
        w.write(text);
        w.close();
    }

    /**
     * cls and object fill the class and object entries. When note is true, the note line is added
     * with the counts of the one-cell cube: 8 points, 1 cell, 6 faces and no internal faces.
     */
    private static String header(String cls, String object, boolean note) {
        return "/*--------------------------------*- C++ -*----------------------------------*\\\n"
                + "  =========                 |\n  \\\\      /  F ield         |\n"
                + "\\*---------------------------------------------------------------------------*/\n"
                + "FoamFile\n{\n    version     2.0;\n    format      ascii;\n    class       " + cls + ";\n"
                + (note ? "    note        \"nPoints: 8 nCells: 1 nFaces: 6 nInternalFaces: 0\";\n" : "")
                + "    location    \"constant/polyMesh\";\n    object      " + object + ";\n}\n\n";
    }

    /** The converter's main turns a polyMesh folder (one cube cell) into a gridless .1gl and .loc pair. */
    @Test
    public void convertsPolyMeshToGridlessDataset() throws Exception {
        File mesh = tmp.newFolder("polyMesh");
        File out = tmp.newFolder("out");
        // The eight corners of a unit cube.
        write(mesh, "points", header("vectorField", "points", false) + "8\n(\n(0 0 0)\n(1 0 0)\n(1 1 0)\n(0 1 0)\n"
                + "(0 0 1)\n(1 0 1)\n(1 1 1)\n(0 1 1)\n)\n");
        // Six quad faces, each given by four point labels; with no internal faces, every face is a
        // boundary face.
        write(mesh, "faces", header("faceList", "faces", false) + "6\n(\n4(0 3 2 1)\n4(4 5 6 7)\n4(0 1 5 4)\n"
                + "4(1 2 6 5)\n4(2 3 7 6)\n4(3 0 4 7)\n)\n");
        // All six faces are owned by cell 0.
        write(mesh, "owner", header("labelList", "owner", true) + "6\n(\n0\n0\n0\n0\n0\n0\n)\n");
        // The neighbour list is empty because the note gives nInternalFaces as 0.
        write(mesh, "neighbour", header("labelList", "neighbour", true) + "0\n(\n)\n");
        // A single patch, walls, that covers all six faces from face 0.
        write(mesh, "boundary", header("polyBoundaryMesh", "boundary", false) + "1\n(\n    walls\n    {\n"
                + "        type            wall;\n        nFaces          6;\n        startFace       0;\n    }\n)\n");

        // The first argument is the polyMesh folder and the second the output folder; the outputs
        // are read back as New_Case.1gl and New_Case.loc.
        OpenFoamFilesReader.main(new String[] {mesh.getPath(), out.getPath()});

        String gl = new File(out, "New_Case.1gl").getPath();
        MeshlessReader r = MeshlessReader.read(GetLineNumberReader.getLineNumberReaderFromFile(gl));
        assertEquals(3, r.getN23D());
        assertEquals(1, r.getNFLD());
        DataSet d = UnstructuredDataSet.makeDataSet(0, r);
        assertEquals(1, d.getNFLD());
        // The cube has a side of 1, so its volume is exactly 1.
        assertEquals(1.0, d.cellVolume(0), 1e-12);
        new RegionsReader(d, null, true, false).read(new File(out, "New_Case.loc").getPath());
        // The walls region must hold six entries, as many as the faces of the walls patch, even
        // though the mesh has only one cell.
        assertEquals(6, d.getRegion("walls").getCells().length);
    }

    /** A folder with two points files is not converted: the reader stops with an error and writes nothing. */
    @Test
    public void twoPointsFilesStopTheConversion() throws Exception {
        File mesh = tmp.newFolder("polyMesh");
        File out = tmp.newFolder("out");
        write(mesh, "points", header("vectorField", "points", false));
        // A second file whose header also names the object points; with both present, main must
        // throw IOException.
        write(mesh, "points.orig", header("vectorField", "points", false));
        write(mesh, "faces", header("faceList", "faces", false));
        write(mesh, "owner", header("labelList", "owner", true));
        write(mesh, "neighbour", header("labelList", "neighbour", true));
        write(mesh, "boundary", header("polyBoundaryMesh", "boundary", false));
        try {
            OpenFoamFilesReader.main(new String[] {mesh.getPath(), out.getPath()});
            fail("two points files were converted");
        } catch (IOException expected) {
        }
        // The stopped conversion leaves no grid file in the output folder.
        assertFalse(new File(out, "New_Case.1gl").exists());
    }
}
