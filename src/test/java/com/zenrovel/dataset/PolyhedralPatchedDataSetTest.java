package com.zenrovel.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;

import java.io.File;
import java.io.PrintWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Patching two boxes whose shared face is tilted (its normal is not an axis): the faces are
 * rotated onto the plane, triangulated and rotated back, so every new vertex stays on the face.
 */
public class PolyhedralPatchedDataSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The rotation applied to both boxes: 30 degrees about z, then 20 degrees about y. */
    private static double[] tilt(double x, double y, double z) {
        double a = Math.toRadians(30), b = Math.toRadians(20);
        double x1 = x * Math.cos(a) - y * Math.sin(a), y1 = x * Math.sin(a) + y * Math.cos(a);
        return new double[] { x1 * Math.cos(b) + z * Math.sin(b), y1, -x1 * Math.sin(b) + z * Math.cos(b) };
    }

    @Test
    public void tiltedNonMatchingFacesArePatchedOnTheirPlane() throws Exception {
        File dir = tmp.getRoot();
        PrintWriter xyz = new PrintWriter(new File(dir, "two.xyz"));
        PrintWriter hyb = new PrintWriter(new File(dir, "two.hyb"));
        int c = 0, base = 0;
        // box A: 2 x 2 x 2 cells on x 0..3; box B: 2 x 3 x 3 cells on x 3..6
        for (int b = 0; b < 2; b++) {
            int n = 3, m = 3 + b;
            for (int k = 0; k < m; k++)
                for (int j = 0; j < m; j++)
                    for (int i = 0; i < n; i++) {
                        double[] p = tilt(3.0 * b + 1.5 * i, 2.0 * j / (m - 1), 2.0 * k / (m - 1));
                        xyz.println((base + 1 + i + n * (j + m * k)) + " " + p[0] + " " + p[1] + " " + p[2]);
                    }
            for (int k = 0; k < m - 1; k++)
                for (int j = 0; j < m - 1; j++)
                    for (int i = 0; i < n - 1; i++) {
                        int v = base + 1 + i + n * (j + m * k), u = v + n * m;
                        hyb.println((++c) + " 6 8 " + v + " " + (v + 1) + " " + (v + n + 1) + " " + (v + n) + " "
                                    + u + " " + (u + 1) + " " + (u + n + 1) + " " + (u + n));
                    }
            base += n * m * m;
        }
        xyz.close();
        hyb.close();
        PrintWriter loc = new PrintWriter(new File(dir, "two.loc"));
        loc.println("LOCAte PAIR ID=RIGHT_A 2 2 4 2 6 2 8 2");
        loc.println("LOCAte PAIR ID=LEFT_B 9 1 11 1 13 1 15 1 17 1 19 1 21 1 23 1 25 1");
        loc.close();

        DataSet d = DatasetLoadUtilities.create3DDataSet(new File(dir, "two.xyz").getPath(),
                new File(dir, "two.hyb").getPath(), new File(dir, "two.loc").getPath(), 2);
        PolyhedralPatchedDataSet2 pd = PolyhedralPatchedDataSet2.makePolyhedralPatchedDataSet2(d);
        int before = pd.getNumberOfVertices();
        // type 1: the faces are rotated onto their plane, and the new vertices rotated back
        pd.patch("RIGHT_A", "LEFT_B", 1, null, false, 1e-6, 0.01, false);
        pd.compact();

        double[] n = tilt(1, 0, 0);
        double[] x = pd.getXC(), y = pd.getYC(), z = pd.getZC();
        assertTrue(x.length > before);
        for (int i = 0; i < x.length; i++) {
            // distance along the face normal: every vertex lies on one of the planes x = 0, 1.5, .. 6
            double s = (n[0] * x[i] + n[1] * y[i] + n[2] * z[i]) / 1.5;
            assertEquals("vertex " + i, Math.rint(s), s, 1e-9);
        }
    }
}
