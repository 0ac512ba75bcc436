/*
 * Writes a small unstructured test case into a fresh temporary directory and loads it into the
 * visualizer. The constructor writes the node, connectivity and regions files. writeSolution
 * writes the solution file, either from coordinates it gets by running the coordinate and
 * connectivity readers over those files, or from coordinates it is given. load must run after
 * construction, because it reads the files the constructor wrote. With a solution requested, it
 * writes the solution from the bean's own dataset before reading it, so the values follow the
 * bean's node order.
 */
package com.zenrovel.visualizer;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;

/**
 * Writes a tiny 3D unstructured grid of 2 x 2 x 2 hexahedra (vertices 0..2 on each axis) with its
 * regions file and a solution file, in a temporary directory.
 */
class VisualizerTestData {

    /**
     * Each instance gets its own directory, so tests never share or overwrite each other's files.
     */
    final File dir;
    /**
     * The constructor writes xyz, cnc and loc; sav exists only after writeSolution or load with a
     * solution.
     */
    final File xyz, cnc, loc, sav;

    VisualizerTestData() throws IOException {
        dir = Files.createTempDirectory("vis").toFile();
        xyz = new File(dir, "box.xyz");
        cnc = new File(dir, "box.cnc");
        loc = new File(dir, "box.loc");
        sav = new File(dir, "box.sav");
        // The loops run with k outermost and i innermost, so the lines come out in the same order
        // as the ids from id(), from 1 at (0,0,0) to 27 at (2,2,2).
        try (PrintWriter w = new PrintWriter(new FileWriter(xyz))) {
            for (int k = 0; k < 3; k++)
                for (int j = 0; j < 3; j++)
                    for (int i = 0; i < 3; i++)
                        w.println(id(i, j, k) + " " + i + ".0 " + j + ".0 " + k + ".0");
        }
        // Each of the 8 cells is numbered from 1 and lists its bottom face at k, then the face
        // above it at k + 1, in the same corner order.
        try (PrintWriter w = new PrintWriter(new FileWriter(cnc))) {
            int c = 1;
            for (int k = 0; k < 2; k++)
                for (int j = 0; j < 2; j++)
                    for (int i = 0; i < 2; i++)
                        w.println((c++) + " " + id(i, j, k) + " " + id(i + 1, j, k) + " " + id(i + 1, j + 1, k) + " "
                                + id(i, j + 1, k) + " " + id(i, j, k + 1) + " " + id(i + 1, j, k + 1) + " "
                                + id(i + 1, j + 1, k + 1) + " " + id(i, j + 1, k + 1));
        }
        // Two LOCAte commands give the two regions that the script test counts.
        try (PrintWriter w = new PrintWriter(new FileWriter(loc))) {
            w.println("LOCAte ID=INLET LIST 1 2");
            w.println("LOCAte ID=CORE LIST 3 4 5");
        }
    }

    /**
     * Numbers nodes from 1 with i varying fastest, for example id(1, 2, 0) = 1 + 1 + 6 = 8, so ids
     * cover 1..27 with no gaps.
     */
    private static int id(int i, int j, int k) {
        return 1 + i + 3 * j + 9 * k;
    }

    /** Writes the solution file for the grid as the unstructured readers number its nodes. */
    void writeSolution() throws Exception {
        // Uses the same dimension and dataset arguments (3, 2, 0) that load passes to makeDataset,
        // so the node order matches the one the bean uses.
        com.zenrovel.readers.UnstructuredCoordinatesReader cr = new com.zenrovel.readers.UnstructuredCoordinatesReader(3);
        cr.read(com.zenrovel.utils.GetLineNumberReader.getLineNumberReaderFromFileOrURL(path(xyz)), 0);
        com.zenrovel.readers.UnstructuredConnectivityReader cn = new com.zenrovel.readers.UnstructuredConnectivityReader(3);
        cn.read(com.zenrovel.utils.GetLineNumberReader.getLineNumberReaderFromFileOrURL(path(cnc)), cr);
        DataSet d = com.zenrovel.dataset.UnstructuredDataSet.makeDataSet(3, 2, 0, cn, cr);
        writeSolution(d.getX(), d.getY(), d.getZ(), d.getNFLD());
    }

    /**
     * A solution file in the format ArchiveWriter writes, with T = x + y + z and the vector U, V,
     * W = (1, 0.5, 0) on the given node coordinates.
     */
    void writeSolution(double[] x, double[] y, double[] z, int nfld) throws IOException {
        int nmax = x.length;
        try (PrintWriter w = new PrintWriter(new FileWriter(sav))) {
            w.println("%IDENT%");
            w.println("test");
            w.println("DATA DESCRIPTORS:::    9");
            // Each count is paired with the label at the same index in n and printed right-aligned
            // in ten columns; the nodes count is nmax, and the elements count is nfld.
            int[] v = {nmax, nfld, 0, 0, 0, 3, 1, 0, 0};
            String[] n = {"NODES         - Field+Boundary", "ELEMENTS      - Field Only    ",
                "CORNERS       - NCRN Index    ", "FACES         - L  Index      ",
                "CONNECTIONS   - NC Index      ", "DIMENSIONALITY                ",
                "GEOMETRY INDEX - CARTESIAN    ", "BOUNDARY INDEX - STATIONARY   ",
                "DATA INDEX     - UNSTRUCTURED "};
            for (int i = 0; i < v.length; i++)
                w.println(String.format("%10d %s", v[i], n[i]));
            String[] names = {"T", "U", "V", "W"};
            for (int k = 0; k < names.length; k++) {
                w.println("%RECORD% # =    1,  STEP # =         0,  TIME = 0.0");
                // The variable name is left-justified in 64 columns, followed by the value count.
                w.println(String.format("%-64s          %10d VALUES OF TYPE REAL", names[k], nmax));
                for (int j = 0; j < nmax; j++) {
                    // For example, a node at (2, 1, 0) gets T = 3.0, U = 1.0, V = 0.5 and W = 0.0.
                    double val = k == 0 ? x[j] + y[j] + z[j] : k == 1 ? 1.0 : k == 2 ? 0.5 : 0.0;
                    w.print(" " + val);
                    // Breaks the line after every eight values, except after the last value; with
                    // 27 nodes the lines hold 8, 8, 8 and 3 values. The println after the loop
                    // then ends the record exactly once.
                    if ((j + 1) % 8 == 0 && j < nmax - 1)
                        w.println();
                }
                w.println();
            }
        }
    }

    String path(File f) {
        return f.getAbsolutePath();
    }

    /** The visualizer bean of a shell started as the program starts it (VTK graphics). */
    static VisualizerBean shellBean() throws Exception {
        // The empty invokeAndWait lets the events queued while the shell starts finish before the
        // bean is fetched.
        ShellTestSupport.startShell("answer");
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        return Main.getShell().getVisualizerBean();
    }

    /** Loads the grid and its regions, and the solution when asked, on the event thread. */
    void load(final VisualizerBean vb, final boolean withSolution) throws Exception {
        // The lambda cannot throw a checked exception, so the failure is stored here and rethrown
        // on the calling thread.
        final Exception[] failure = new Exception[1];
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            try {
                Main.set3D();
                vb.makeDataset(3, 2, 0, path(xyz), path(cnc), null);
                vb.readRegionsFile(path(loc));
                if (withSolution) {
                    // Takes the coordinates from the bean's dataset rather than re-reading the
                    // files, so the solution values line up with the nodes the bean holds.
                    DataSet d = vb.getDataSet();
                    writeSolution(d.getX(), d.getY(), d.getZ(), d.getNFLD());
                    vb.readArchive(path(sav));
                }
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }
}
