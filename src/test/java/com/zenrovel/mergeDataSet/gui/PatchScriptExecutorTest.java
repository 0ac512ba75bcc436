package com.zenrovel.mergeDataSet.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Run Patch Script: two boxes meeting at x = 3, each with its own vertices, are patched
 * along the shared face and written as a polyhedral dataset with its regions.
 */
public class PatchScriptExecutorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Box A: 2 x 2 x 2 cells on x 0..3; box B: 2 x 3 x 3 cells on x 3..6, so the faces do not match. */
    static File writeTwoBoxes(File dir) throws Exception {
        PrintWriter xyz = new PrintWriter(new File(dir, "two.xyz"));
        PrintWriter hyb = new PrintWriter(new File(dir, "two.hyb"));
        int c = 0, base = 0;
        for (int b = 0; b < 2; b++) {
            int n = 3, m = 3 + b;
            for (int k = 0; k < m; k++)
                for (int j = 0; j < m; j++)
                    for (int i = 0; i < n; i++)
                        xyz.println((base + 1 + i + n * (j + m * k)) + " " + (3.0 * b + 1.5 * i) + " "
                                    + (2.0 * j / (m - 1)) + " " + (2.0 * k / (m - 1)));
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
        // side 2 is the i-max face of a hexahedron, side 1 the i-min face
        loc.println("LOCAte PAIR ID=RIGHT_A 2 2 4 2 6 2 8 2");
        loc.println("LOCAte PAIR ID=LEFT_B 9 1 11 1 13 1 15 1 17 1 19 1 21 1 23 1 25 1");
        loc.close();
        return dir;
    }

    @Test
    public void patchScriptJoinsRegionsAndWritesDataset() throws Exception {
        File dir = writeTwoBoxes(tmp.getRoot());
        File out = tmp.newFolder("out");
        File script = new File(dir, "patch.txt");
        PrintWriter p = new PrintWriter(script);
        p.println("LOAD XYZ = " + new File(dir, "two.xyz").getPath());
        p.println("LOAD HYB = " + new File(dir, "two.hyb").getPath());
        p.println("LOAD LOC = " + new File(dir, "two.loc").getPath());
        p.println("PATCH R1 RIGHT_A R2 LEFT_B TYPE 0 NXI 1 0 0 UC false TOL 1e-6 SCALE 0.01 DUMMY false");
        p.println("WRITE OUT TYPE LOC " + out.getPath() + " PREFIX patched");
        p.close();

        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stdout = System.out;
        System.setOut(new java.io.PrintStream(log, true));
        try {
            PatchScriptExecutor.main(new String[] { script.getPath() });
        } finally {
            System.setOut(stdout);
        }

        // a failed PATCH falls back to writing the unpatched state
        assertTrue(log.toString(), !log.toString().contains("Writing intermediate"));

        String[] written = out.list();
        assertTrue(String.join(",", written), written.length >= 2);
        String loc = new String(Files.readAllBytes(new File(out, "patched.loc").toPath())).toUpperCase();
        assertTrue(loc, loc.contains("RIGHT_A") || loc.contains("LEFT_B") || loc.contains("PATCH"));
    }
}
