/*
 * Writes a 2D structured grid of 4 x 5 unit-spaced nodes and a save file whose one record holds 30
 * values of S. Opens the solution mining dialog on them with only the cavern radius output
 * selected, clicks apply, and reads back the radius file. The second test also puts a subdirectory
 * in the project directory and expects the same single output row.
 */
package com.zenrovel.custom.sandia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Solution mining utilities: the cavern radius per save file in the project directory, for a 2D
 * structured grid of 3 x 4 unit cells whose S is partly filled in the third node row.
 */
public class SolutionMiningUtilitiesDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads a private field by reflection, since the dialog's controls are not exposed.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void cavernRadiusOfEachSaveFile() throws Exception {
        cavernRadius(tmp.getRoot());
    }

    @Test
    public void subdirectoryInProjectDirectoryIsNoSaveFile() throws Exception {
        new File(tmp.getRoot(), "plots").mkdir();
        cavernRadius(tmp.getRoot());
    }

    private void cavernRadius(File dir) throws Exception {
        File grd = new File(dir, "cavern.grd");
        PrintWriter p = new PrintWriter(grd);
        p.println("4 5");
        // All x coordinates (node column i) go on one line, then all y coordinates (node row j),
        // with i running fastest.
        for (int j = 0; j < 5; j++) for (int i = 0; i < 4; i++) p.print(i + " ");
        p.println();
        for (int j = 0; j < 5; j++) for (int i = 0; i < 4; i++) p.print(j + " ");
        p.println();
        p.close();
        DataSet d = DatasetLoadUtilities.createDataSet2(grd.getPath(), null, null, null, 0, 2);
        p = new PrintWriter(new File(dir, "cavern.sav"));
        p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 172800.0");
        // The variable name is padded to 64 characters, then the value count 30 is right-aligned
        // in seven; the six lines of five below supply exactly 30 values.
        p.println(String.format("%-64s", "S") + "          " + String.format("%7d", 30) + " VALUES OF TYPE REAL");
        for (int j = 0; j < 6; j++) {
            // Lines one and two are 1.0, line three is 0.5, and the rest are 0.0.
            for (int i = 0; i < 5; i++) p.print((j < 2 ? "1.0 " : j == 2 ? "0.5 " : "0.0 "));
            p.println();
        }
        p.close();

        SolutionMiningUtilitiesDialog dlg = new SolutionMiningUtilitiesDialog(new JDialog(), false, d, dir.getPath());
        ((JCheckBox) field(dlg, "jCheckBoxCavernRadius")).setSelected(true);
        ((JCheckBox) field(dlg, "jCheckBoxAxialDistance")).setSelected(false);
        ((JCheckBox) field(dlg, "jCheckBoxCavernVolume")).setSelected(false);
        ((JTextField) field(dlg, "jTextFieldCavernRadius")).setText("radius.txt");
        ((JButton) field(dlg, "custom_sandia_SolutionMiningUtilitiesDialog_applyButton")).doClick();

        List<String> lines = Files.readAllLines(new File(dir, "radius.txt").toPath());
        // One header line plus one line for the single save file.
        assertEquals(2, lines.size());
        // Columns are separated by two tabs; the first must be exactly 2.0 and the radius
        // positive.
        String[] row = lines.get(1).split("\t\t");
        assertEquals(2.0, Double.parseDouble(row[0]), 0.0);
        assertTrue(lines.get(1), Double.parseDouble(row[1].trim()) > 0.0);
        dlg.dispose();
    }
}
