/*
 * Builds a 3 by 3 quad dataset with a LEFT region from text files. It saves the dataset by filling
 * SaveDatasetDialog's fields and clicking its apply button. It then reloads the written files with
 * the same reader to check that the cell, vertex and region counts survive the round trip. The
 * find helper walks the dialog's component tree by name, so the test can reach fields and buttons
 * it holds no references to.
 */
package com.zenrovel.mergeDataSet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;

import java.awt.Component;
import java.awt.Container;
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
 * File > Save: a loaded 2D dataset with a region is written back and read again.
 */
public class SaveDatasetDialogTest {

    /**
     * Gives each test a fresh temporary folder, removed afterwards, for both the input and the
     * saved files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Depth-first search by component name. It returns the first match in child order, looking
     * through a child's descendants before that child's later siblings. It returns null when
     * nothing matches.
     */
    static Component find(Container c, String name) {
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName())) return k;
            if (k instanceof Container) {
                Component f = find((Container) k, name);
                if (null != f) return f;
            }
        }
        return null;
    }

    /** 3 x 3 quads on the unit square, with region LEFT of the first column. */
    static DataSet loadQuads(File dir) throws Exception {
        // Node k = 1 + i + 4j sits at (i, j) for i and j in 0..3, giving 16 nodes; for example,
        // node 6 is at (1, 1).
        PrintWriter p = new PrintWriter(new File(dir, "q.xyz"));
        for (int j = 0; j < 4; j++)
            for (int i = 0; i < 4; i++) p.println((1 + i + 4 * j) + " " + i + " " + j);
        p.close();
        p = new PrintWriter(new File(dir, "q.cnc"));
        int c = 0;
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 3; i++) {
                int v = 1 + i + 4 * j;
                // Corners v, v+1, v+5, v+4 go round the cell from its lower left node. Cell 1 is 1
                // 2 6 5, and cell 9 (v = 11) is 11 12 16 15.
                p.println((++c) + " " + v + " " + (v + 1) + " " + (v + 5) + " " + (v + 4));
            }
        p.close();
        p = new PrintWriter(new File(dir, "q.loc"));
        // Cells 1, 4 and 7 are the cells with i = 0 in each row, the first column, which is why
        // the read-back expects three LEFT cells.
        p.println("LOCAte ID=LEFT LIST 1 4 7");
        p.close();
        return DatasetLoadUtilities.createDataSet2(new File(dir, "q.xyz").getPath(), new File(dir, "q.cnc").getPath(),
                                                   null, new File(dir, "q.loc").getPath(), 1, 2);
    }

    @Test
    public void savedDatasetReadsBackWithItsRegion() throws Exception {
        DataSet d = loadQuads(tmp.getRoot());
        File out = tmp.newFolder("out");
        // The dialog is handed the loaded dataset directly. The folder and base name typed next
        // decide where saved.xyz, saved.cnc and saved.loc appear.
        SaveDatasetDialog dlg = new SaveDatasetDialog(new MergeDataSetDialog(new JFrame(), false), false);
        dlg.setDataSet(d);
        ((JTextField) find(dlg.getContentPane(), "jTextFieldOutputDirectory")).setText(out.getPath());
        ((JTextField) find(dlg.getContentPane(), "jTextFieldBaseFileName")).setText("saved");
        ((JButton) find(dlg.getContentPane(), "mergeDataSet_gui_SaveDatasetDialog_applyButton")).doClick();

        // The read-back uses the arguments of the original load, so any change in the written
        // format shows up as a count mismatch below.
        DataSet back = DatasetLoadUtilities.createDataSet2(new File(out, "saved.xyz").getPath(),
                new File(out, "saved.cnc").getPath(), null, new File(out, "saved.loc").getPath(), 1, 2);
        assertEquals(9, back.getNFLD());
        assertEquals(16, back.getNumberOfVertices());
        assertEquals(3, back.getRegion("LEFT").getCells().length);
        // The region name is also checked in the raw file text, upper-cased so the check holds
        // whatever case the writer uses.
        assertTrue(new String(Files.readAllBytes(new File(out, "saved.loc").toPath())).toUpperCase().contains("LEFT"));
        dlg.dispose();
    }
}
