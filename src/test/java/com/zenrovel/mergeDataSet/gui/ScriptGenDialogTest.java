/*
 * Drives ScriptGenDialog with a slice file and a generated save file. It selects a slice, a
 * variable and contour output, then checks the visualizer commands written to the script file.
 * Other cases cover a script path inside a missing folder, a slice file with a blank line, and
 * writing with nothing chosen, where a message is expected.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.click;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.field;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.set;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Script Makers > Image Script: a visualizer script that loads each save file, shows one slice
 * and writes a contour image of the chosen variable.
 */
public class ScriptGenDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void imageScriptForSliceAndVariable() throws Exception {
        // One slice definition, S.1. Its number reappears as EXCEPT 1 and slice1 in the script.
        File slc = tmp.newFile("view.slc");
        PrintWriter p = new PrintWriter(slc);
        p.println("#Slice Definitions");
        p.println("S.1=PLANE 0.0 0.0 0.5 0.0 0.0 1.0");
        p.close();
        // Eight nodes fit on one value line. The save holds records 1 and 2 of P.
        File sav = SolutionToolsTest.writeSave(tmp.getRoot(), "run.sav", 8);
        File script = new File(tmp.getRoot(), "images.scr");

        ScriptGenDialog d = new ScriptGenDialog(new MergeDataSetDialog(new JFrame(), false), false);
        d.readSliceFile(slc.getPath());
        // The slice list is filled from the file just read, then the variable list is filled from
        // the save file, before any selection is made.
        d.fillList();
        d.readSaveFileAndFillList(sav.getPath());
        set(d, "_saveFiles", new File[] { sav });
        ((JList) field(d, "jList1")).setSelectedIndex(1);
        ((JList) field(d, "jList2")).setSelectedIndex(0);
        ((JRadioButton) field(d, "jRadioButtonContours")).setSelected(true);
        // The images directory is typed without a trailing separator, and the expected image path
        // shows File.separator added between it and the file name.
        type(d, "jTextFieldImagesDirectory", "/images");
        // The script text is built in the text area first, and the save button then writes it to
        // the path typed next.
        click(d, "jButtonWriteTextArea");
        type(d, "jTextFieldScriptFile", script.getPath());
        click(d, "jButtonSaveButton");

        String s = new String(Files.readAllBytes(script.toPath()));
        assertTrue(s, s.startsWith("MESH INVISIBLE"));
        assertTrue(s, s.contains("SLICES OFF ALL EXCEPT 1"));
        assertTrue(s, s.contains("LOAD SOLUTION FILE '" + sav.getPath() + "'"));
        // The variable name appears padded to four characters inside the quotes.
        assertTrue(s, s.contains("CONTOURS VARIABLE 'P   '"));
        // Image names combine the variable, a 0, the slice number and the contour tag, giving
        // P0_slice1Cont_ here.
        assertTrue(s, s.contains("IMAGE BMP write to file '/images" + File.separator + "P0_slice1Cont_"));
    }

    @Test
    public void savingIntoAMissingDirectoryTellsTheUser() throws Exception {
        ScriptGenDialog d = new ScriptGenDialog(new MergeDataSetDialog(new JFrame(), false), false);
        // The folder named missing is never created, so the script file cannot be opened for
        // writing.
        type(d, "jTextFieldScriptFile", new File(tmp.getRoot(), "missing/images.scr").getPath());
        ShellTestSupport.click(d, "jButtonSaveButton");
        // A non-null result from closeMessage is taken as proof that a message was raised.
        assertNotNull(ShellTestSupport.closeMessage());
    }

    @Test
    public void sliceFileWithABlankLineListsItsSlices() throws Exception {
        File slc = tmp.newFile("gap.slc");
        // A blank line separates S.1 from S.2, and reading must carry on past it.
        Files.write(slc.toPath(), "#Slice Definitions\nS.1=PLANE 0 0 0.5 0 0 1\n\nS.2=PLANE 0 0 0.2 0 0 1\n".getBytes());
        ScriptGenDialog d = new ScriptGenDialog(new MergeDataSetDialog(new JFrame(), false), false);
        d.readSliceFile(slc.getPath());
        d.fillList();
        // Two slices give three entries, so the list holds one entry besides the slices. This
        // matches selecting index 1 for slice 1 in the first test.
        assertEquals(3, ((JList) field(d, "jList1")).getModel().getSize());
    }

    @Test
    public void writingWithNoSaveFileOrSliceTellsTheUserAndWritesNothing() throws Exception {
        ScriptGenDialog d = new ScriptGenDialog(new MergeDataSetDialog(new JFrame(), false), false);
        // No save file, slice or variable has been chosen.
        ShellTestSupport.clickField(d, "jButtonWriteTextArea");
        assertNotNull(ShellTestSupport.closeMessage());
        // The empty text area shows that nothing was built before the message.
        assertEquals("", ((javax.swing.JTextArea) field(d, "jTextArea2")).getText());
    }
}
