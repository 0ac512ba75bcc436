/*
 * Writes a small save file of records and checks that LimitWriterDialog writes one LIMIT line with
 * the minimum and maximum of the last record's real variable. Fields are found by component name
 * and Apply is clicked directly.
 */
package com.zenrovel.mergeDataSet.gui;

import static org.junit.Assert.assertEquals;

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
 * Solutions > Limit Value Writer: LIMIT lines from the last record of a save file; integer
 * variables are left out.
 */
public class LimitWriterDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a record header with record, step and time all set to rec. Then comes a name line
     * padded to 64 characters, with the count in 7 columns and the type, followed by the values on
     * one line. A second call with the same rec repeats the header.
     */
    private static void record(PrintWriter p, int rec, String name, String type, String values, int n) {
        p.println("%RECORD% # =    " + rec + ",  STEP # =         " + rec + ",  TIME = " + rec + ".0");
        p.println(String.format("%-64s", name) + "          " + String.format("%7d", n) + " VALUES OF TYPE " + type);
        p.println(values);
    }

    @Test
    public void limitsOfLastRecordAreWritten() throws Exception {
        File sav = tmp.newFile("a.sav");
        PrintWriter p = new PrintWriter(sav);
        // Record 1's 9.0 values must not count; record 2 holds P ranging from -2.0 to 3.25 and an
        // INTEGER variable MTYP that gets no line.
        record(p, 1, "P", "REAL", "9.0 9.0 9.0", 3);
        record(p, 2, "P", "REAL", "1.5 -2.0 3.25", 3);
        record(p, 2, "MTYP", "INTEGER", "1 1 2", 3);
        p.close();
        File out = new File(tmp.getRoot(), "limits.txt");

        LimitWriterDialog dlg = new LimitWriterDialog(new JFrame(), false);
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldSaveFile")).setText(sav.getPath());
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldOutputFile")).setText(out.getPath());
        ((JButton) SaveDatasetDialogTest.find(dlg.getContentPane(), "mergeDataSet_gui_LimitWriterDialog_applyButton")).doClick();

        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(1, lines.size());
        assertEquals("LIMIT P MINIMUM -2.0 MAXIMUM 3.25", lines.get(0));
        dlg.dispose();
    }
}
