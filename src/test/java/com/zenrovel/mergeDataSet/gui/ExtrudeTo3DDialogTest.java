/*
 * Extrudes the 3 × 3 quad dataset, placed in the static LoadFromDataSetDialog._d, into hexahedra
 * with ExtrudeTo3DDialog and reads back what it writes. Components are found by name in the
 * content pane and Apply is clicked directly on the test thread.
 */
package com.zenrovel.mergeDataSet.gui;

import static org.junit.Assert.assertEquals;

import com.zenrovel.dataset.DataSet;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Grid > Extrude to 3D: 9 quads over 3 planes give 18 hexahedra, written and read back with the
 * region carried to both layers.
 */
public class ExtrudeTo3DDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void quadsExtrudeToHexahedraWithRegion() throws Exception {
        LoadFromDataSetDialog._d = SaveDatasetDialogTest.loadQuads(tmp.getRoot());
        File out = tmp.newFolder("out");
        ExtrudeTo3DDialog dlg = new ExtrudeTo3DDialog(new MergeDataSetDialog(new JFrame(), false), false);
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldStartingZCoordinate")).setText("0");
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldEndingZCoordinate")).setText("2");
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldNumberOfPlanes")).setText("3");
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldOutputDirectory")).setText(out.getPath());
        ((JTextField) SaveDatasetDialogTest.find(dlg.getContentPane(), "jTextFieldBaseFileName")).setText("ext");
        ((JButton) SaveDatasetDialogTest.find(dlg.getContentPane(), "mergeDataSet_gui_ExtrudeTo3DDialog_applyButton")).doClick();

        DataSet d3 = DatasetLoadUtilities.create3DDataSet(new File(out, "ext.xyz").getPath(),
                new File(out, "ext.hyb").getPath(), new File(out, "ext.loc").getPath(), 2);
        // 9 quads × 2 layers = 18 hexahedra, and 16 vertices × 3 planes = 48 vertices.
        assertEquals(18, d3.getNFLD());
        assertEquals(48, d3.getNumberOfVertices());
        // The LEFT region is expected with 6 cells counted over both layers.
        assertEquals(6, d3.getRegion("LEFT").getCells().length);
        double zmax = 0;
        for (int v = 0; v < 48; v++) zmax = Math.max(zmax, d3.getZC()[v]);
        assertEquals(2.0, zmax, 1e-12);
        // A volume of 1.0 per cell matches unit-area quads times a layer thickness of 1.
        for (int c = 0; c < 18; c++) assertEquals(1.0, d3.cellVolume(c), 1e-12);
        dlg.dispose();
        LoadFromDataSetDialog._d = null;
    }
}
