/*
 * Loads the two boxes from PatchScriptExecutorTest as the current dataset, opens the patch dialog
 * from the merge window's menu item, patches RIGHT_A to LEFT_B and writes the result. Every dialog
 * action runs on the Swing event thread through invokeAndWait. The dialog is found among the open
 * windows, not created by the test, so close disposes every window on the event thread as well as
 * clearing the static dataset.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.field;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.select;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.text;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Patch in the merge window: the two boxes of PatchScriptExecutorTest, loaded as the
 * current dataset, are patched along their shared face and written as a polyhedral dataset.
 */
public class PatchDataSetDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() throws Exception {
        LoadFromDataSetDialog._d = null;
        // Disposing every window also closes the dialog the menu opened, to which the test holds
        // no other handle.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    public void patchRegionsAndWrite() throws Exception {
        File dir = PatchScriptExecutorTest.writeTwoBoxes(tmp.getRoot());
        LoadFromDataSetDialog._type = 3;
        LoadFromDataSetDialog._is2D = false;
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(new File(dir, "two.xyz").getPath(),
                new File(dir, "two.hyb").getPath(), null, new File(dir, "two.loc").getPath(), 3, 3);
        final MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        final JMenuItem patch = (JMenuItem) field(parent, "jMenuItemPatchGrid");
        // invokeAndWait returns once the menu action has run, so the dialog it opens can be looked
        // up next.
        SwingUtilities.invokeAndWait(() -> patch.doClick());
        PatchDataSetDialog d = null;
        // The dialog is taken from the showing windows; if several are showing, the last one found
        // wins, and d stays null if none is.
        for (Window w : Window.getWindows())
            if (w instanceof PatchDataSetDialog && w.isShowing()) d = (PatchDataSetDialog) w;
        // A final copy is needed to use the dialog inside the lambdas below.
        final PatchDataSetDialog dlg = d;
        File out = tmp.newFolder("out");
        SwingUtilities.invokeAndWait(() -> {
            try {
                select(dlg, "jComboBoxRegion1", "RIGHT_A");
                select(dlg, "jComboBoxRegion2", "LEFT_B");
                type(dlg, "jTextFieldTolerance", "1e-6");
                type(dlg, "jTextFieldMinimumLengthScale", "0.01");
                click(dlg, "jButtonPatch");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The status is read after invokeAndWait has returned, so the patch step has finished.
        assertEquals("Patched 'RIGHT_A' and 'LEFT_B'", text(dlg, "jTextFieldStatus"));
        SwingUtilities.invokeAndWait(() -> {
            try {
                type(dlg, "jTextFieldOutputDirectory", out.getPath());
                type(dlg, "jTextFieldBaseFileName", "patched");
                click(dlg, "jButtonWrite");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(text(dlg, "jTextFieldStatus"), text(dlg, "jTextFieldStatus").startsWith("successfully written to: "));
        // the 8 + 18 cells of the boxes, now sharing the split faces of the patch
        List<String> mesh = Files.readAllLines(new File(out, "patched.1gl").toPath());
        // Index 2 is the third line of the written 1gl, where the cell count is expected.
        assertEquals("NFLD   26", mesh.get(2).trim());
        String loc = new String(Files.readAllBytes(new File(out, "patched.loc").toPath()));
        // Both patched regions must still appear in the written .loc as PAIR entries.
        assertTrue(loc, loc.contains("ID=RIGHT_A PAIR") && loc.contains("ID=LEFT_B PAIR"));
    }
}
