/*
 * Checks the script text the patch-script maker builds from the loaded dataset and the buttons
 * pressed in its dialog. The first test saves the script and reads back patch.dat, the second
 * expects a message when the target folder does not exist, and the third checks the last two lines
 * of the script area when WRITE is added before PATCH. Besides _d, the loaded file paths are set
 * in the static fields of LoadFromDataSetDialog, because the expected LOAD lines repeat them.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.select;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Script Makers > Patch Script for a loaded hybrid dataset: the LOAD, PATCH and WRITE lines the
 * patch script executor reads.
 */
public class PatchingScriptGenDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void scriptLoadsHybridDatasetPatchesAndWrites() throws Exception {
        File dir = PatchScriptExecutorTest.writeTwoBoxes(tmp.getRoot());
        LoadFromDataSetDialog._type = 3;
        // The file-name fields are set as well as the dataset, since the LOAD lines checked below
        // must repeat _xyzFile and _cncFile exactly.
        LoadFromDataSetDialog._xyzFile = new File(dir, "two.xyz").getPath();
        LoadFromDataSetDialog._cncFile = new File(dir, "two.hyb").getPath();
        LoadFromDataSetDialog._regionFile = new File(dir, "two.loc").getPath();
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(LoadFromDataSetDialog._xyzFile,
                LoadFromDataSetDialog._cncFile, null, LoadFromDataSetDialog._regionFile, 3, 3);
        MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        PatchingScriptGenDialog d = new PatchingScriptGenDialog(parent, false);
        select(d, "jComboBoxRegion1", "RIGHT_A");
        select(d, "jComboBoxRegion2", "LEFT_B");
        click(d, "jButtonPatch");
        // "/out" is only text in the script; nothing is written there by this test.
        type(d, "jTextFieldOutputDirectory", "/out");
        type(d, "jTextFieldBaseFileName", "patched");
        click(d, "jButtonWrite");
        type(d, "jTextFieldOutputDirectoryP1", dir.getPath());
        type(d, "jTextFieldBasePatchFileName", "patch");
        // jButton2 saves the script as patch.dat in the folder typed into
        // jTextFieldOutputDirectoryP1, named from jTextFieldBasePatchFileName.
        click(d, "jButton2");

        List<String> lines = Files.readAllLines(new File(dir, "patch.dat").toPath());
        // Five lines: LOAD XYZ, LOAD HYB, a third line not checked here, PATCH and WRITE.
        assertEquals(5, lines.size());
        assertEquals("LOAD XYZ  FILE " + LoadFromDataSetDialog._xyzFile, lines.get(0));
        assertEquals("LOAD HYB  FILE " + LoadFromDataSetDialog._cncFile, lines.get(1));
        // Only the start of the PATCH line is fixed; the options after NXI NULL are not checked.
        assertTrue(lines.get(3), lines.get(3).startsWith("PATCH REGION1 RIGHT_A REGION2 LEFT_B CURVETYPE 0 NXI NULL"));
        assertEquals("WRITE PATCHED FILE LOCATION /out PREFIX patched", lines.get(4));
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }

    @Test
    public void savingIntoAMissingDirectoryTellsTheUser() throws Exception {
        MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        PatchingScriptGenDialog d = new PatchingScriptGenDialog(parent, false);
        // The folder "missing" is never created, so saving into it must fail and tell the user.
        type(d, "jTextFieldOutputDirectoryP1", new File(tmp.getRoot(), "missing").getPath());
        type(d, "jTextFieldBasePatchFileName", "patch");
        // closeMessage is expected to return non-null, meaning a message was shown for the failed
        // save.
        ShellTestSupport.click(d, "jButton2");
        assertNotNull(ShellTestSupport.closeMessage());
        parent.dispose();
    }

    @Test
    public void commandAfterWriteStartsOnItsOwnLine() throws Exception {
        File dir = PatchScriptExecutorTest.writeTwoBoxes(tmp.getRoot());
        LoadFromDataSetDialog._type = 3;
        LoadFromDataSetDialog._xyzFile = new File(dir, "two.xyz").getPath();
        LoadFromDataSetDialog._cncFile = new File(dir, "two.hyb").getPath();
        LoadFromDataSetDialog._regionFile = new File(dir, "two.loc").getPath();
        LoadFromDataSetDialog._d = DatasetLoadUtilities.createDataSet2(LoadFromDataSetDialog._xyzFile,
                LoadFromDataSetDialog._cncFile, null, LoadFromDataSetDialog._regionFile, 3, 3);
        MergeDataSetDialog parent = new MergeDataSetDialog(new JFrame(), false);
        PatchingScriptGenDialog d = new PatchingScriptGenDialog(parent, false);
        type(d, "jTextFieldOutputDirectory", "/out");
        type(d, "jTextFieldBaseFileName", "patched");
        // WRITE goes into the script before PATCH, so the PATCH line added afterwards must start
        // on a new line and not be joined onto WRITE.
        click(d, "jButtonWrite");
        select(d, "jComboBoxRegion1", "RIGHT_A");
        select(d, "jComboBoxRegion2", "LEFT_B");
        click(d, "jButtonPatch");

        // The text area is read directly; the last two lines must be WRITE and then PATCH.
        String[] lines = ((javax.swing.JTextArea) DialogDriver.field(d, "jTextAreaPatchScript")).getText().split("\n");
        assertEquals("WRITE PATCHED FILE LOCATION /out PREFIX patched", lines[lines.length - 2]);
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].startsWith("PATCH REGION1 RIGHT_A REGION2 LEFT_B"));
        LoadFromDataSetDialog._d = null;
        parent.dispose();
    }
}
