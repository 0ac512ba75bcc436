/*
 * Converts and edits save files for a hexahedral box dataset through the Solutions dialogs. It
 * covers Tecplot and VTK export, solution transfer onto the same grid, IDEAS universal file
 * import, and the save file editor's read and delete. open loads the box with
 * RegionAndGridToolsTest.loadBox, and writeSave builds the two-record save files also used by
 * ScriptGenDialogTest. Tests fill dialog fields by name, click a button or call the apply action,
 * then check the written files or the dataset state left behind.
 */
package com.zenrovel.mergeDataSet.gui;

import static com.zenrovel.mergeDataSet.gui.DialogDriver.clickClosingMessages;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.set;
import static com.zenrovel.mergeDataSet.gui.DialogDriver.text;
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
        // loadBox is given the temporary root, and the dialogs below are pointed at box.xyz and
        // box.hyb in that same folder.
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
            // Each record header carries a record number, step and time all equal to rec.
            p.println("%RECORD% # =    " + rec + ",  STEP # =         " + rec + ",  TIME = " + rec + ".0");
            p.println(String.format("%-64s", "P") + "          " + String.format("%7d", nodes) + " VALUES OF TYPE REAL");
            // Node n of record rec holds rec + n / 100, eight values to a line; for example, node
            // 5 of record 2 is 2.05. The println after the loop ends a partial last line, or adds
            // an empty line when nodes is a multiple of 8.
            for (int n = 0; n < nodes; n++) p.print((rec + n / 100.0) + ((n % 8 == 7) ? "\n" : " "));
            p.println();
        }
        p.close();
        return sav;
    }

    /**
     * Sets a dialog to build a new 3D mesh from the box files, using the third entry of its
     * dataset type list. The dialog is taken as Object because both export dialogs carry these
     * field names.
     */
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
        // Exports land in a Techplot subfolder, one file per record named after the save file's
        // base name: run_1.tec and run_2.tec.
        clickClosingMessages(d, "jButtonApply");
        File dir = new File(out, "Techplot");
        assertTrue(new File(dir, "run_1.tec").length() > 0);
        String second = new String(Files.readAllBytes(new File(dir, "run_2.tec").toPath()));
        assertTrue(second, second.toUpperCase().contains("P"));
    }

    @Test
    public void saveFileWithoutExtensionToTecplot() throws Exception {
        // Without an extension the whole file name serves as the base name, and run_2.tec must
        // still appear.
        File sav = writeSave(tmp.getRoot(), "run", box.getNMAX());
        File out = tmp.newFolder("tec");
        WriteMultipleFilesToTecplotDialog d = new WriteMultipleFilesToTecplotDialog(parent, false);
        newMesh(d);
        set(d, "saveFiles", new File[] { sav });
        type(d, "jTextFieldOutputDir", out.getPath());
        clickClosingMessages(d, "jButtonApply");
        assertTrue(new File(new File(out, "Techplot"), "run_2.tec").length() > 0);
    }

    @Test
    public void saveFileToVtk() throws Exception {
        File sav = writeSave(tmp.getRoot(), "run.sav", box.getNMAX());
        File out = tmp.newFolder("vtk");
        WriteFileToVtkDialog d = new WriteFileToVtkDialog(parent, false);
        newMesh(d);
        set(d, "saveFile", new File[] { sav });
        type(d, "jTextFieldOutputDir", out.getPath());
        // The VTK folder must hold exactly two files, one per record, and run_2.vtk must begin
        // with the legacy VTK header line.
        clickClosingMessages(d, "jButtonApply");
        File dir = new File(out, "VTK");
        String vtk = new String(Files.readAllBytes(new File(dir, "run_2.vtk").toPath()));
        assertTrue(vtk, vtk.startsWith("# vtk DataFile"));
        assertEquals(2, dir.list().length);
    }

    @Test
    public void transferSolutionToSameGrid() throws Exception {
        File sav = writeSave(tmp.getRoot(), "run.sav", box.getNMAX());
        File out = tmp.newFolder("transfer");
        TransferSolutionToDatasetDialog d = new TransferSolutionToDatasetDialog(parent, false);
        // Source and target are the same box files, so every target node has a source node at the
        // same place.
        String xyz = new File(tmp.getRoot(), "box.xyz").getPath(), hyb = new File(tmp.getRoot(), "box.hyb").getPath();
        ((JComboBox) DialogDriver.field(d, "jComboBoxDatasetType0")).setSelectedIndex(3);
        ((JComboBox) DialogDriver.field(d, "jComboBoxDatasetType1")).setSelectedIndex(3);
        ((JRadioButton) DialogDriver.field(d, "jRadioButton3Ddataset")).setSelected(true);
        ((JRadioButton) DialogDriver.field(d, "jRadioButtonInjectSolution")).setSelected(true);
        type(d, "jTextFieldCoordinatesFile0", xyz);
        type(d, "jTextFieldConnectivityFile0", hyb);
        type(d, "jTextFieldSolutionFile0", sav.getPath());
        type(d, "jTextFieldCoordinatesFile1", xyz);
        type(d, "jTextFieldConnectivityFile1", hyb);
        type(d, "jTextFieldRelativeTolerance", "1e-6");
        type(d, "jTextFieldTargetLocation", out.getPath());
        type(d, "jTextFieldTargetName", "target.sav");
        clickClosingMessages(d, "mergeDataSet_gui_TransferSolutionToDatasetDialog_applyButton");
        com.zenrovel.dataset.Archive a = com.zenrovel.readers.ArchiveReader.read(
                new java.io.BufferedReader(new java.io.FileReader(new File(out, "target.sav"))));
        // The last field record is writeSave's record 2, so node 5 holds 2 + 5 / 100 = 2.05.
        double[] p = a.getFieldRecord(a.getNumberOfFieldRecords() - 1).getVariable(0).getArray();
        // cell 5 of the box keeps its value
        assertEquals(2.05, p[5], 1e-9);
    }

    @Test
    public void ideasUniversalFileToGrid() throws Exception {
        // one hexahedron (IDEAS type 115): nodes in dataset 2411, element in 2412
        File unv = new File(tmp.getRoot(), "cube.unv");
        PrintWriter p = new PrintWriter(unv);
        // Lines holding -1 open and close each universal file dataset.
        p.println("    -1");
        p.println("  2411");
        double[][] c = { { 0, 0, 0 }, { 1, 0, 0 }, { 1, 1, 0 }, { 0, 1, 0 }, { 0, 0, 1 }, { 1, 0, 1 }, { 1, 1, 1 }, { 0, 1, 1 } };
        for (int n = 0; n < 8; n++) {
            // Each 2411 node takes two lines: its label with coordinate system and colour numbers,
            // then x, y and z in D exponent form.
            p.println("         " + (n + 1) + "         1         1        11");
            p.println("   " + c[n][0] + "D+00   " + c[n][1] + "D+00   " + c[n][2] + "D+00");
        }
        p.println("    -1");
        p.println("    -1");
        p.println("  2412");
        // The 2412 record gives element 1, descriptor 115, property and material numbers, colour 7
        // and 8 nodes, followed by node labels 1 to 8.
        p.println("         1       115         2         1         7         8");
        p.println("         1         2         3         4         5         6         7         8");
        p.println("    -1");
        p.close();
        File out = tmp.newFolder("ideas");
        IdeasToAcrDialog d = new IdeasToAcrDialog(parent, false);
        type(d, "jTextFieldIdeasFilePath", unv.getPath());
        type(d, "jTextFieldOutputFolder", out.getPath());
        type(d, "jTextFieldProjectName", "cube");
        // The apply action is called directly rather than through a button click.
        d.actionForApplyButton();
        DataSet cube = DatasetLoadUtilities.createDataSet2(new File(out, "cube.xyz").getPath(),
                new File(out, "cube.hyb").getPath(), null, null, 3, 3);
        assertEquals(1, cube.getNFLD());
        assertEquals(8, cube.getNumberOfVertices());
        // Node 8 is at (0, 1, 1), so its z, at index 7, is 1.
        assertEquals(1.0, cube.getZC()[7], 1e-12);
    }

    @Test
    public void saveFileEditorReadReplacesEveryArchive() throws Exception {
        File sav = writeSave(tmp.getRoot(), "run.sav", box.getNMAX());
        // Three reads of the same save file stack archives on the box before the editor reads it.
        for (int i = 0; i < 3; i++) DatasetLoadUtilities.readArchive(box, sav.getPath());
        LoadFromDataSetDialog._d = box;
        LoadFromDataSetDialog._solutionFile = sav.getPath();
        SaveFileEditor d = new SaveFileEditor(parent, false);
        DialogDriver.click(d, "jButtonReadFile");
        // The static dataset is cleared before the assertion, so a failure does not leave it set
        // for other tests.
        LoadFromDataSetDialog._d = null;
        // One archive remaining shows that the editor's read replaces earlier archives instead of
        // adding to them.
        assertEquals(1, box.getNumberOfArchives());
    }

    @Test
    public void ideasConversionIntoMissingFolderIsNotReportedDone() throws Exception {
        File unv = new File(tmp.getRoot(), "point.unv");
        PrintWriter p = new PrintWriter(unv);
        p.println("    -1");
        p.println("  2411");
        // A single node with no element dataset is enough, because the conversion is expected to
        // fail when it writes.
        p.println("         1         1         1        11");
        p.println("   0.0D+00   0.0D+00   0.0D+00");
        p.println("    -1");
        p.close();
        IdeasToAcrDialog d = new IdeasToAcrDialog(parent, false);
        type(d, "jTextFieldIdeasFilePath", unv.getPath());
        type(d, "jTextFieldOutputFolder", new File(tmp.getRoot(), "missing").getPath());
        // The missing folder is never created, so the output files cannot be written and the
        // details field must show the error text.
        clickClosingMessages(d, "jButton2");
        assertEquals("Error : Could not write output files.", text(d, "jTextFieldDetails"));
        d.dispose();
    }

    @Test
    public void saveFileCompactorDropsMarkedVariable() throws Exception {
        int nodes = box.getNMAX();
        File sav = new File(tmp.getRoot(), "two.sav");
        PrintWriter p = new PrintWriter(sav);
        // the solver's header: the mesh counts the archive must match
        p.println("%IDENT%");
        p.println(" box case");
        // Nine descriptor lines follow, each a count right-aligned in 10 columns and then its
        // label.
        p.println("DATA DESCRIPTORS:::    9");
        p.println(String.format("%10d", nodes) + " NODES         - Field+Boundary");
        p.println(String.format("%10d", 27) + " ELEMENTS      - Field Only");
        // The element and corner counts are written as fixed numbers, while the node, face and
        // connection counts come from the box.
        p.println(String.format("%10d", 64) + " CORNERS       - NCRN Index");
        p.println(String.format("%10d", box.getLINKS()) + " FACES         - L  Index");
        p.println(String.format("%10d", box.getLengthOfNbrs()) + " CONNECTIONS   - NC Index");
        p.println(String.format("%10d", 3) + " DIMENSIONALITY");
        p.println(String.format("%10d", 1) + " GEOMETRY INDEX - CARTESIAN");
        p.println(String.format("%10d", 0) + " BOUNDARY INDEX - STATIONARY");
        p.println(String.format("%10d", 4) + " DATA INDEX     - UNSTRUCTURED");
        // P and T each get their own record block numbered 1, with P all 1.0 and T all 2.0.
        for (String var : new String[] { "P", "T" }) {
            p.println("%RECORD% # =    1,  STEP # =         1,  TIME = 1.0");
            p.println(String.format("%-64s", var) + "          " + String.format("%7d", nodes) + " VALUES OF TYPE REAL");
            for (int n = 0; n < nodes; n++) p.print((var.equals("P") ? 1.0 : 2.0) + ((n % 8 == 7) ? "\n" : " "));
            p.println();
        }
        p.close();
        LoadFromDataSetDialog._d = box;
        LoadFromDataSetDialog._solutionFile = sav.getPath();
        File out = tmp.newFolder("compact");
        SaveFileEditor d = new SaveFileEditor(parent, false);
        DialogDriver.click(d, "jButtonReadFile");
        javax.swing.JTree tree = (javax.swing.JTree) DialogDriver.field(d, "tree");
        javax.swing.tree.TreePath toDelete = null;
        // Rows are expanded one at a time during the scan, because expanding a row inserts its
        // children as the following rows. The search stops after 20 rows.
        for (int row = 0; row < 20 && null == toDelete; row++) {
            tree.expandRow(row);
            javax.swing.tree.TreePath path = tree.getPathForRow(row);
            if (null != path && "T".equals(path.getLastPathComponent().toString().trim())) toDelete = path;
        }
        set(d, "path", toDelete);
        // The delete item acts on the stored path, the T node found above.
        DialogDriver.click(d, "jMenuItemDelete");
        type(d, "jTextFieldWriteSFDir", out.getPath());
        // The base name is typed without an extension, and the reader below opens compact.sav.
        type(d, "jTextFieldResultSFName", "compact");
        clickClosingMessages(d, "jButtonSaveFile");
        LoadFromDataSetDialog._d = null;

        com.zenrovel.dataset.Archive a = com.zenrovel.readers.ArchiveReader.read(
                new java.io.BufferedReader(new java.io.FileReader(new File(out, "compact.sav"))));
        // After T is deleted, only P remains in the first field record.
        assertEquals(1, a.getFieldRecord(0).getNumberOfVariables());
        assertEquals("P", a.getFieldRecord(0).getVariable(0).getName().trim());
    }
}
