/*
 * Builds a box mesh of 5 by 5 by 5 vertices in a temp folder, either as hexes in .cnc or as six
 * tets per hex in .hyb. It loads the mesh through DatasetLoadUtilities and runs the hex or tet
 * surface recovery for radius 0.6. Each test checks that a PAIR region named CUT has every face
 * vertex 0.6 from the X axis. The hex version must return a new dataset with the same getNFLD, and
 * must return a tet mesh as the same object.
 */
package com.zenrovel.hexsplitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;

import java.io.File;
import java.io.PrintWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cut surface (CutSurfaceDialog): a box x 0..2, y and z -1..1 with 0.5 spacing, cut by the
 * cylinder of radius 0.6 about the X axis.
 */
public class RecoverAnalyticSurfaceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 5 vertices per direction: spacing 0.5 across lengths of 2 gives 4 cells.
     */
    private static final int N = 5;

    /**
     * One-based vertex number with i running fastest, then j, then k; e.g. v(1,2,3) = 1 + 1 + 5 *
     * (2 + 15) = 87.
     */
    private int v(int i, int j, int k) {
        return 1 + i + N * (j + N * k);
    }

    private String writeXyz() throws Exception {
        File f = tmp.newFile("box.xyz");
        PrintWriter p = new PrintWriter(f);
        // Writes in the same k, j, i order as v, so line n holds vertex n, with x from 0 to 2 and
        // y and z from -1 to 1.
        for (int k = 0; k < N; k++)
            for (int j = 0; j < N; j++)
                for (int i = 0; i < N; i++)
                    p.println(v(i, j, k) + " " + (0.5 * i) + " " + (-1 + 0.5 * j) + " " + (-1 + 0.5 * k));
        p.close();
        return f.getPath();
    }

    private int[][] hexes() {
        // (N-1)^3 = 64 hexes: each lists its four corners on layer k, then the same four on layer
        // k+1.
        int[][] h = new int[(N - 1) * (N - 1) * (N - 1)][];
        int c = 0;
        for (int k = 0; k < N - 1; k++)
            for (int j = 0; j < N - 1; j++)
                for (int i = 0; i < N - 1; i++)
                    h[c++] = new int[] { v(i, j, k), v(i + 1, j, k), v(i + 1, j + 1, k), v(i, j + 1, k),
                                         v(i, j, k + 1), v(i + 1, j, k + 1), v(i + 1, j + 1, k + 1), v(i, j + 1, k + 1) };
        return h;
    }

    /** Every vertex of the PAIR faces lies on the cylinder. */
    private void assertOnSurface(DataSet d, String name, int cellType) throws Exception {
        Region r = d.getRegion(name);
        assertTrue(r.isTypePair());
        int[] cells = r.getCells();
        int[] sides = r.getSides();
        assertTrue(cells.length > 0);
        for (int n = 0; n < cells.length; n++) {
            // _T2FV maps the cell type and side to the cell-local vertex indices of that face.
            int[] face = DataSet._T2FV[cellType][sides[n]];
            for (int f = 0; f < face.length; f++) {
                // getM2CC gives the cell's offset into getVertexData, and the face's local index
                // is added to that offset.
                int vtx = d.getVertexData()[d.getM2CC()[cells[n]] + face[f]];
                double y = d.getYC()[vtx], z = d.getZC()[vtx];
                // The distance from the X axis is sqrt(y^2 + z^2), whatever x is.
                assertEquals(0.6, Math.sqrt(y * y + z * z), 1e-9);
            }
        }
    }

    @Test
    public void hexMeshGetsSurfacePairOnCylinder() throws Exception {
        String xyz = writeXyz();
        // Each .cnc line holds the cell number followed by its eight vertex numbers.
        File cnc = tmp.newFile("box.cnc");
        PrintWriter p = new PrintWriter(cnc);
        int[][] h = hexes();
        for (int c = 0; c < h.length; c++) {
            p.print(c + 1);
            for (int m = 0; m < 8; m++) p.print(" " + h[c][m]);
            p.println();
        }
        p.close();
        DataSet d = DatasetLoadUtilities.create3DDataSet(xyz, cnc.getPath(), null, 1);
        DataSet d1 = RecoverAnalyticSurfaceForHexMesh.recoverSurface(d, 0, 0, 0, 2, 0.6, 0.6, 0.6, 0.6, 1e-6, "CUT");
        assertNotSame(d, d1);
        assertEquals(d.getNFLD(), d1.getNFLD());
        // 4 inner cells per x layer, 8 outward faces each layer
        assertEquals(4 * 8, d1.getRegion("CUT").getCells().length);
        // 5 here and 2 in the tet test are the cell-type rows of _T2FV for the hex and tet meshes.
        assertOnSurface(d1, "CUT", 5);
    }

    @Test
    public void tetMeshGetsSurfacePairAndHexIsRefused() throws Exception {
        String xyz = writeXyz();
        File hyb = tmp.newFile("box.hyb");
        PrintWriter p = new PrintWriter(hyb);
        int[][] h = hexes();
        // six tets per hex along the 0-6 diagonal
        int[][] kuhn = { { 0, 1, 2, 6 }, { 0, 2, 3, 6 }, { 0, 3, 7, 6 }, { 0, 7, 4, 6 }, { 0, 4, 5, 6 }, { 0, 5, 1, 6 } };
        int c = 0;
        for (int n = 0; n < h.length; n++)
            for (int t = 0; t < 6; t++)
                p.println((++c) + " 3 4 " + h[n][kuhn[t][0]] + " " + h[n][kuhn[t][1]] + " " + h[n][kuhn[t][2]] + " " + h[n][kuhn[t][3]]);
        p.close();
        DataSet d = DatasetLoadUtilities.create3DDataSet(xyz, hyb.getPath(), null, 2);
        DataSet d1 = RecoverAnalyticSurfaceForTetMesh.recoverSurface(d, 0, 0, 0, 2, 0.6, 0.6, 0.6, 0.6, 1e-6, "CUT");
        assertOnSurface(d1, "CUT", 2);
        // the hex version leaves a tet mesh as it is
        assertSame(d, RecoverAnalyticSurfaceForHexMesh.recoverSurface(d, 0, 0, 0, 2, 0.6, 0.6, 0.6, 0.6, 1e-6, "CUT"));
    }
}
