/*
 * Tests the tidal utilities dialog's file conversion from latitude/longitude to UTM. The test
 * writes two points, one comma-separated and one space-separated, each with a trailing depth
 * column. It presses convert on the test thread and reads the output file. It checks the easting
 * and northing, that the extra column is copied unchanged, and the status message.
 */
package com.zenrovel.custom.TidalUtils;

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
 * Custom > Tidal Utilities: a latitude/longitude file is converted to UTM, extra columns kept.
 */
public class TidalUtilsDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

    @Test
    public void latLongFileIsWrittenInUTM() throws Exception {
        File in = tmp.newFile("depths.txt");
        PrintWriter p = new PrintWriter(in);
        // Latitude first, then longitude, and the depth must come out as the same text.
        p.println("40.0, 3.0, -12.5");
        p.println("0.0 3.0 -7");
        p.close();
        File out = new File(tmp.getRoot(), "utm.txt");
        TidalUtilsDialog dlg = new TidalUtilsDialog(new JFrame(), false);
        ((JTextField) find(dlg.getContentPane(), "jTextFieldInputFile")).setText(in.getPath());
        ((JTextField) find(dlg.getContentPane(), "jTextFieldOutputFile")).setText(out.getPath());
        ((JButton) find(dlg.getContentPane(), "jButtonConvertFile")).doClick();

        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(2, lines.size());
        String[] a = lines.get(0).split(" ");
        // 40 N on the central meridian of zone 31
        assertEquals(500000.0, Double.parseDouble(a[0]), 1e-6);
        // This is the meridian arc to 40° N, 4429529 m, times the UTM scale factor 0.9996, which
        // is about 4427757 m.
        assertEquals(4427757.0, Double.parseDouble(a[1]), 2.0);
        assertEquals("-12.5", a[2]);
        String[] b = lines.get(1).split(" ");
        // A point on the equator has northing 0.
        assertEquals(0.0, Double.parseDouble(b[1]), 1e-6);
        assertTrue(((JTextField) find(dlg.getContentPane(), "jTextFieldStatus")).getText().startsWith("2 points"));
        dlg.dispose();
    }
}
