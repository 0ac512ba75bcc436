/*
 * Builds two unit hexahedra side by side from a hybrid connectivity file, with an INLET region on
 * one face, and checks three exports. The OpenFOAM mesh is converted back to .1gl and .loc files,
 * reread, and written once more with GeneralDataSetWriter. The INLET face is written as a surface
 * file. A single-variable archive is written as SET NODE commands with a node-value file. Each
 * test calls twoHexes for its own dataset in the temporary folder.
 */
package com.zenrovel.writers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.OpenFoamFilesReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.utils.GetLineNumberReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The OpenFOAM, pair-region surface and SET NODE writers on two hexahedra side by side. */
public class MeshExportWritersTest {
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
     * Twelve nodes: three along x, two along y and two along z, with ids increasing fastest in x,
     * so id = 1 + i + 3j + 6k.
     */
    private DataSet twoHexes() throws Exception {
        StringBuilder xyz = new StringBuilder();
        int id = 1;
        for (int k = 0; k < 2; k++)
            for (int j = 0; j < 2; j++)
                for (int i = 0; i < 3; i++)
                    xyz.append(id++ + " " + i + " " + j + " " + k + "\n");
        write("h.xyz", xyz.toString());
        // Cell 1 uses nodes 1 2 5 4 at z = 0 and 7 8 11 10 at z = 1, the cube from x = 0 to 1;
        // cell 2 is the cube from x = 1 to 2.
        write("h.hyb", "1 6 8 1 2 5 4 7 8 11 10\n2 6 8 2 3 6 5 8 9 12 11\n");
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(write("h.inp", "GRID UNSTructured THREe 2 NODEs 12\nCONNectivity HYBrid file='h.hyb'\n"
                + "COORdinates file='h.xyz'\n"));
        DataSet d = reader.gco.makeDataSet();
        // side 1 is the hexahedron face {0,3,7,4}: x = 0 for cell 1
        new RegionsReader(d, null, true, false).read(write("h.loc", "LOCAte ID=INLET PAIR 1 1\n"));
        return d;
    }

    @Test
    public void openFoamMeshIsReadBack() throws Exception {
        DataSet d = twoHexes();
        File poly = tmp.newFolder("polyMesh");
        // The folder is passed as a prefix ending in the separator, so the writer's file names are
        // appended to it directly.
        OpenFoamMeshWriter.write(poly.getPath() + File.separator, d);

        File out = tmp.newFolder("out");
        OpenFoamFilesReader r = new OpenFoamFilesReader();
        r.readOpenFoamData(poly.getPath());
        r.writeToFile(out.getPath(), "back");
        // The reader's .1gl output is parsed by MeshlessReader and turned into a dataset, which
        // makes the check independent of the original dataset object.
        DataSet back = UnstructuredDataSet.makeDataSet(0, MeshlessReader.read(
                GetLineNumberReader.getLineNumberReaderFromFile(new File(out, "back.1gl").getPath())));
        assertEquals(2, back.getNFLD());
        // Unit volumes for both cells show that the node positions and face orientations survived
        // the round trip.
        assertEquals(1.0, back.cellVolume(0), 1e-12);
        assertEquals(1.0, back.cellVolume(1), 1e-12);
        new RegionsReader(back, null, true, false).read(new File(out, "back.loc").getPath());
        assertArrayEquals(new int[] {0}, back.getRegion("INLET").getCells());
        // The two hexahedra have 12 faces, one of them shared, so 10 are on the boundary; INLET
        // takes one and leaves 9 in the default group.
        assertEquals(9, back.getRegion("defaultFaces").getCells().length);

        // the polyhedral dataset written again by GeneralDataSetWriter, as .1gl and .loc
        String message = GeneralDataSetWriter.write(back, 5, out.getPath(), "again");
        assertTrue(message, message.startsWith("Ok"));
        DataSet again = UnstructuredDataSet.makeDataSet(0, MeshlessReader.read(
                GetLineNumberReader.getLineNumberReaderFromFile(new File(out, "again.1gl").getPath())));
        // The neighbour arrays must match exactly after GeneralDataSetWriter writes the polyhedral
        // dataset again.
        assertArrayEquals(back.getNBRS(), again.getNBRS());
        assertEquals(1.0, again.cellVolume(1), 1e-12);
        new RegionsReader(again, null, true, false).read(new File(out, "again.loc").getPath());
        assertArrayEquals(new int[] {0}, again.getRegion("INLET").getCells());
    }

    @Test
    public void pairRegionSurface() throws Exception {
        DataSet d = twoHexes();
        File fac = new File(tmp.getRoot(), "s.fac");
        PairRegionToSurfaceMeshWriter.write(d, new PrintWriter(new FileWriter(fac)), "INLET");
        List<String> lines = Files.readAllLines(fac.toPath());
        // One header line, four node lines and one face line make the six lines expected here.
        assertEquals("4 1", lines.get(0));
        assertEquals(6, lines.size());
        assertTrue(lines.get(5), lines.get(5).startsWith("1 4 "));
        // the face lies in x = 0
        for (int i = 1; i <= 4; i++) assertEquals("0.0", lines.get(i).split(" ")[1]);
    }

    @Test
    public void setNodeCommands() throws Exception {
        DataSet d = twoHexes();
        Archive a = new Archive(d, d.getNMAX(), d.getNFLD(), d.getNumberOfVertices(), d.getLINKS(), 3, 0,
                d.getDataSetType(), 0, -1, -1, -1, "r", "r");
        // Only the second node gets a nonzero value, and it shows up as "2 300.0", so node numbers
        // in the file start at 1.
        double[] t = new double[d.getNMAX()];
        t[1] = 300.0;
        a.setRecordNumber(1, 0, 0.0).addVariable("TEMP", t);
        String dir = tmp.getRoot().getPath() + File.separator;
        SetNodesWriter.write(d, a, dir + "target.inp", dir);
        assertEquals("SET NODE TEMP file 'TEMP.nod'", Files.readAllLines(new File(dir + "target.inp").toPath()).get(0));
        List<String> values = Files.readAllLines(new File(dir + "TEMP.nod").toPath());
        // One line per node, including the nodes whose value is zero.
        assertEquals(d.getNMAX(), values.size());
        assertEquals("2 300.0", values.get(1));
    }
}
