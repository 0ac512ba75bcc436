package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.set;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Solutions menu: save files of the hexahedral box converted record by record.
 */
public class SolutionToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MergeDataSetDialog parent;
    private DataSet box;

    @Before
    public void open() throws Exception {
        parent = new MergeDataSetDialog(new JFrame(), false);
        box = RegionAndGridToolsTest.loadBox(tmp.getRoot());
    }

    @After
    public void close() {
        parent.dispose();
    }

    /** A compact save file (no header) with records 1 and 2 of P = record + node/100 on every node. */
    static File writeSave(File dir, String name, int nodes) throws Exception {
        File sav = new File(dir, name);
        PrintWriter p = new PrintWriter(sav);
        for (int rec = 1; rec <= 2; rec++) {
            p.println("%RECORD% # =    " + rec + ",  STEP # =         " + rec + ",  TIME = " + rec + ".0");
            p.println(String.format("%-64s", "P") + "          " + String.format("%7d", nodes) + " VALUES OF TYPE REAL");
            for (int n = 0; n < nodes; n++) p.print((rec + n / 100.0) + ((n % 8 == 7) ? "\n" : " "));
            p.println();
        }
        p.close();
        return sav;
    }

    private void newMesh(Object d) throws Exception {
        ((JRadioButton) DialogDriver.field(d, "jRadioButtonNewMesh")).setSelected(true);
        ((JRadioButton) DialogDriver.field(d, "jRadioButton3Ddataset")).setSelected(true);
        ((JComboBox) DialogDriver.field(d, "jComboBoxDatasetType0")).setSelectedIndex(2);
        type(d, "jTextFieldCoordinatesFile0", new File(tmp.getRoot(), "box.xyz").getPath());
        type(d, "jTextFieldConnectivityFile0", new File(tmp.getRoot(), "box.hyb").getPath());
    }

    @Test
    public void saveFileToTecplot() throws Exception {
        File sav = writeSave(tmp.getRoot(), "run.sav", box.getNMAX());
        File out = tmp.newFolder("tec");
        WriteMultipleFilesToTecplotDialog d = new WriteMultipleFilesToTecplotDialog(parent, false);
        newMesh(d);
        set(d, "saveFiles", new File[] { sav });
        type(d, "jTextFieldOutputDir", out.getPath());
        clickClosingMessages(d, "jButtonApply");
        File dir = new File(out, "Techplot");
        assertTrue(new File(dir, "run_1.tec").length() > 0);
        String second = new String(Files.readAllBytes(new File(dir, "run_2.tec").toPath()));
        assertTrue(second, second.toUpperCase().contains("P"));
    }

    @Test
    public void saveFileToVtk() throws Exception {
        File sav = writeSave(tmp.getRoot(), "run.sav", box.getNMAX());
        File out = tmp.newFolder("vtk");
        WriteFileToVtkDialog d = new WriteFileToVtkDialog(parent, false);
        newMesh(d);
        set(d, "saveFile", new File[] { sav });
        type(d, "jTextFieldOutputDir", out.getPath());
        clickClosingMessages(d, "jButtonApply");
        File dir = new File(out, "VTK");
        String vtk = new String(Files.readAllBytes(new File(dir, "run_2.vtk").toPath()));
        assertTrue(vtk, vtk.startsWith("# vtk DataFile"));
        assertEquals(2, dir.list().length);
    }
}
