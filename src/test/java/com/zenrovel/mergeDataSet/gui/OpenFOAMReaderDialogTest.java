/*
 * Builds a two-cell OpenFOAM polyMesh in ASCII form, runs the OpenFOAM import dialog on it and
 * checks the files it writes. foam writes one mesh file with its FoamFile header; writePolyMesh
 * calls it for points, faces, owner, neighbour and boundary. The test then types the polyMesh
 * folder, output folder and case name into the dialog and presses apply. It expects a non-empty
 * twoCells.1gl and a twoCells.loc that names the walls patch.
 */
package com.zenrovel.mergeDataSet.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Import > From OpenFOAM: a two-cell polyMesh becomes a gridless dataset and a .loc of its patch.
 */
public class OpenFOAMReaderDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes one polyMesh file named after its object: the header block, then the body exactly as
     * given, which already carries its own count and parentheses.
     */
    private static void foam(File dir, String object, String cls, String body) throws Exception {
        PrintWriter p = new PrintWriter(new File(dir, object));
        p.println("FoamFile");
        p.println("{");
        p.println("    version     2.0;");
        p.println("    format      ascii;");
        p.println("    class       " + cls + ";");
        // as OpenFOAM writes them, only owner and neighbour carry the counts
        if (object.equals("owner") || object.equals("neighbour"))
            p.println("    note        \"nPoints: 12 nCells: 2 nFaces: 11 nInternalFaces: 1\";");
        p.println("    object      " + object + ";");
        p.println("}");
        p.println(body);
        p.close();
    }

    static File writePolyMesh(File dir) throws Exception {
        // 12 points on a 3 x 2 x 2 lattice, numbered i + 3j + 6k from 0; for example (2 1 1) is
        // point 11.
        StringBuilder pts = new StringBuilder("12\n(\n");
        for (int k = 0; k < 2; k++)
            for (int j = 0; j < 2; j++)
                for (int i = 0; i < 3; i++) pts.append("(" + i + " " + j + " " + k + ")\n");
        pts.append(")");
        foam(dir, "points", "vectorField", pts.toString());
        // Face 0, 4(1 4 10 7), is the x = 1 face between the two cells and comes first as the only
        // internal face; the other 10 are boundary faces, 5 for each cell.
        foam(dir, "faces", "faceList", "11\n(\n4(1 4 10 7)\n4(0 6 9 3)\n4(0 1 7 6)\n4(3 9 10 4)\n4(0 3 4 1)\n"
                + "4(6 7 10 9)\n4(2 5 11 8)\n4(1 2 8 7)\n4(4 10 11 5)\n4(1 4 5 2)\n4(7 8 11 10)\n)");
        // One owner cell per face: faces 0 to 5 belong to cell 0, faces 6 to 10 to cell 1.
        foam(dir, "owner", "labelList", "11\n(\n0\n0\n0\n0\n0\n0\n1\n1\n1\n1\n1\n)");
        // Only the single internal face has a neighbour, cell 1.
        foam(dir, "neighbour", "labelList", "1\n(\n1\n)");
        // One patch, walls, covers the 10 boundary faces from face 1 onward.
        foam(dir, "boundary", "polyBoundaryMesh", "1\n(\n    walls\n    {\n        type            wall;\n"
                + "        nFaces          10;\n        startFace       1;\n    }\n)");
        return dir;
    }

    @Test
    public void polyMeshIsConvertedToDatasetFiles() throws Exception {
        File poly = writePolyMesh(tmp.newFolder("polyMesh"));
        File out = tmp.newFolder("out");
        OpenFOAMReaderDialog dlg = new OpenFOAMReaderDialog(new MergeDataSetDialog(new JFrame(), false), false);
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldPolyMeshDirectory")).setText(poly.getPath());
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldOutputDirectory")).setText(out.getPath());
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldCaseName")).setText("twoCells");
        ((JButton) SaveDatasetDialogTest.find(dlg.getContentPane(), "mergeDataSet_gui_OpenFOAMReaderDialog_applyButton")).doClick();

        File gl = new File(out, "twoCells.1gl");
        assertTrue(gl.isFile() && gl.length() > 0);
        // Upper-cased so the check does not depend on the letter case the patch name is written
        // in.
        String loc = new String(Files.readAllBytes(new File(out, "twoCells.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("WALLS"));
        dlg.dispose();
    }
}
