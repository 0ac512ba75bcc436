/*
 * Runs the quality-check dialog on the 3 x 3 x 3 unit box from RegionAndGridToolsTest and then the
 * sort dialog on the aspect-ratio table it writes. The first test passes the output of one dialog
 * to the other through files in the temporary folder. The second writes a small table with a
 * header line and checks that the sort counts only the value rows.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.set;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.text;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Quality Check: grid quality tables of the unit-cube box, then the aspect-ratio table
 * sorted into ranges.
 */
public class QualityCheckTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void qualityTablesAndAspectRatioSort() throws Exception {
        // The unit box has 27 cubes, each with aspect ratio 1.
        LoadFromDataSetDialog._d = RegionAndGridToolsTest.loadBox(tmp.getRoot());
        MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        File out = tmp.newFolder("qc");
        QC_AR_Skewness_Dialog qc = new QC_AR_Skewness_Dialog(parent, false);
        type(qc, "jTextFieldOutputDirectory", out.getPath());
        type(qc, "jTextFieldBaseFileName", "box");
        click(qc, "jButtonApply");
        assertEquals("QC successfully written.", text(qc, "jTextFieldStatus"));
        List<String> ar = Files.readAllLines(new File(out, "boxAR_qc.tbl").toPath());
        // One line per cell, 27 lines, with no header line.
        assertEquals(27, ar.size());
        // The fifth space-separated column is the aspect ratio, 1.0 for a cube.
        assertEquals(1.0, Double.parseDouble(ar.get(0).split(" ")[4]), 1e-9);
        assertTrue(new File(out, "boxSkew_qc.tbl").length() > 0);
        assertTrue(new File(out, "boxSmoothness_qc.tbl").length() > 0);

        SortAspectAndSkewDialog sort = new SortAspectAndSkewDialog(parent, false);
        type(sort, "txtdirectory", out.getPath());
        set(sort, "_readFileName", new File(out, "boxAR_qc.tbl").getPath());
        // Any message boxes the sort shows are closed so the click can return.
        clickClosingMessages(sort, "mergeDataSet_gui_SortAspectAndSkewDialog_applyButton");
        String sorted = new String(Files.readAllBytes(new File(out, "AspectRatio.out").toPath()));
        // All 27 ratios fall in the 0-10 range, which is 100.0 percent.
        assertTrue(sorted, sorted.contains("\t 0-10\t\t\t27\t\t100.0"));
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void aspectRatioSortReadsPastHeaderLine() throws Exception {
        MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        File out = tmp.newFolder("sort");
        File tbl = new File(out, "boxAR_qc.tbl");
        // A header line and three rows with ratios 2, 3 and 4, all in the 0-10 range.
        Files.write(tbl.toPath(), "I J K N AR\n1 1 1 1 2.0\n1 1 2 2 3.0\n1 2 1 3 4.0\n".getBytes());
        SortAspectAndSkewDialog sort = new SortAspectAndSkewDialog(parent, false);
        type(sort, "txtdirectory", out.getPath());
        set(sort, "_readFileName", tbl.getPath());
        clickClosingMessages(sort, "mergeDataSet_gui_SortAspectAndSkewDialog_applyButton");
        String sorted = new String(Files.readAllBytes(new File(out, "AspectRatio.out").toPath()));
        // A count of 3 rather than 4 shows the header line was not taken as a value.
        assertTrue(sorted, sorted.contains("\t 0-10\t\t\t3\t\t100.0"));
        parent.dispose();
    }
}
