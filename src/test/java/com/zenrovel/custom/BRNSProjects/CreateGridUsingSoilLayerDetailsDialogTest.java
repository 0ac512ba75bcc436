/*
 * Tests the soil-layer grid dialog by writing the dialog's inputs to a temporary folder and
 * reading back its output. The inputs are a layers file listing surface files, a base mesh of
 * eight triangles over nine vertices, and two surfaces 3 apart. The tests fill the dialog's fields
 * by component name, press apply on the test thread and require a "Grid written" status. They then
 * count the cells and vertices written and check the top height and region names.
 */
package com.zenrovel.custom.BRNSProjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Custom > Grid from soil layer data: two surfaces 3 apart over a triangulated base give 4 prism
 * layers, with a layer region and the BOTTOM/TOP pairs.
 */
public class CreateGridUsingSoilLayerDetailsDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Depth-first search by component name that returns the first match or null.
     */
    private static Component find(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName())) return k;
            if (k instanceof Container) {
                Component f = find((Container) k, name);
                if (null != f) return f;
            }
        }
        return null;
    }

    /**
     * Writes an "X Y Z" header and 11 × 11 points: x = i + 0.013j, y = j + 0.017i, z = base +
     * 0.01i, so i = 5, j = 0 at base 3 gives (5, 0.085, 3.05).
     */
    private File surface(String name, double base) throws Exception {
        File f = tmp.newFile(name);
        PrintWriter p = new PrintWriter(f);
        p.println("X Y Z");
        for (int j = 0; j <= 10; j++)
            for (int i = 0; i <= 10; i++)
                p.println((i + 0.013 * j) + ", " + (j + 0.017 * i) + ", " + (base + 0.01 * i));
        p.close();
        return f;
    }

    /** Runs the dialog on a layers file of that text over the base below and returns the output folder. */
    private File grid(String layersText) throws Exception {
        // The layers file holds the given text, which the tests make one surface path per line.
        File layers = tmp.newFile("layers.txt");
        PrintWriter p = new PrintWriter(layers);
        p.print(layersText);
        p.close();
        // base: 2 x 2 squares on [3,5]x[3,5], each split into two triangles
        File xyz = tmp.newFile("base.xyz");
        p = new PrintWriter(xyz);
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 3; i++) p.println((1 + i + 3 * j) + " " + (3 + i) + " " + (3 + j));
        p.close();
        File hyb = tmp.newFile("base.hyb");
        p = new PrintWriter(hyb);
        int c = 0;
        for (int j = 0; j < 2; j++)
            for (int i = 0; i < 2; i++) {
                // With v as a square's lower-left id, (v, v+1, v+4) and (v, v+4, v+3) split it;
                // for v = 1 that is (1, 2, 5) and (1, 5, 4).
                int v = 1 + i + 3 * j;
                p.println((++c) + " 1 3 " + v + " " + (v + 1) + " " + (v + 4));
                p.println((++c) + " 1 3 " + v + " " + (v + 4) + " " + (v + 3));
            }
        p.close();
        File out = tmp.newFolder("out");

        CreateGridUsingSoilLayerDetailsDialog dlg = new CreateGridUsingSoilLayerDetailsDialog(new JFrame(), false);
        ((JTextField) find(dlg.getContentPane(), "jTextFieldLayersFile")).setText(layers.getPath());
        ((JTextField) find(dlg.getContentPane(), "jTextFieldBaseXYZ")).setText(xyz.getPath());
        ((JTextField) find(dlg.getContentPane(), "jTextFieldBaseCNC")).setText(hyb.getPath());
        ((JTextField) find(dlg.getContentPane(), "jTextFieldOutputFolder")).setText(out.getPath());
        ((JButton) find(dlg.getContentPane(), "custom_BRNSProjects_CreateGridUsingSoilLayerDetailsDialog_applyButton")).doClick();

        assertTrue(((JTextField) find(dlg.getContentPane(), "jTextFieldStatus")).getText().startsWith("Grid written"));
        dlg.dispose();
        return out;
    }

    @Test
    public void soilLayersGiveLayeredPrismGrid() throws Exception {
        File out = grid(surface("s1.txt", 0.0).getPath() + "\n" + surface("s2.txt", 3.0).getPath() + "\n");
        List<String> cells = Files.readAllLines(new File(out, "test3d.hyb").toPath());
        // 8 base triangles stacked in 4 layers give 32 prism cells.
        assertEquals(8 * 4, cells.size());
        List<String> verts = Files.readAllLines(new File(out, "test3d.xyz").toPath());
        // 9 base vertices on 5 levels give 45 vertices.
        assertEquals(9 * 5, verts.size());
        String[] top = verts.get(verts.size() - 1).trim().split("\\s+");
        // The last vertex is at (5, 5), where the upper surface's z is about 3 + 0.01 × 5 = 3.05,
        // and the fourth column is taken as its height.
        assertEquals(3.0 + 0.01 * 5, Double.parseDouble(top[3]), 0.05);
        String loc = new String(Files.readAllBytes(new File(out, "test3d.loc").toPath())).toUpperCase();
        assertTrue(loc.contains("LAYER_1") && loc.contains("ID=BOTTOM") && loc.contains("ID=TOP"));
    }

    @Test
    public void blankLinesOfTheLayersFileAreSkipped() throws Exception {
        // Doubled newlines must leave the cell count unchanged.
        File out = grid(surface("s1.txt", 0.0).getPath() + "\n\n" + surface("s2.txt", 3.0).getPath() + "\n\n");
        assertEquals(8 * 4, Files.readAllLines(new File(out, "test3d.hyb").toPath()).size());
    }
}
