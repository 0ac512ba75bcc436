package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.visualizer.gui.regions.RegionLatLonZDialog;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 2: a region made in one of the Create New Region dialogs is created, selected and its
 * LOCATE command written to the commands file; it can then be coloured and hidden.
 */
public class RegionsTest {

    @Test
    public void createsSelectsColoursAndHidesARegion() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        // The commands file takes LOCATE commands only outside visualizer-only mode.
        Main.setVisualizerMode(false);
        VisualizerTestData data = new VisualizerTestData();
        data.load(vb, false);
        assertEquals(2, vb.getNumberOfRegions());

        final RegionLatLonZDialog[] dialog = new RegionLatLonZDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new RegionLatLonZDialog(Main.getShell(), false, vb));
        final JTextField[] from = (JTextField[]) ShellTestSupport.fieldValue(dialog[0], "fromText");
        final JTextField[] to = (JTextField[]) ShellTestSupport.fieldValue(dialog[0], "toText");
        final JTextField name = (JTextField) ShellTestSupport.field(dialog[0], "regionText");
        final JButton create = (JButton) ShellTestSupport.field(dialog[0], "createButton");
        SwingUtilities.invokeAndWait(() -> {
            name.setText("NORTH");
            String[] lo = {"0", "1", "0"}, hi = {"2", "2", "2"};
            for (int a = 0; a < 3; a++) {
                from[a].setText(lo[a]);
                to[a].setText(hi[a]);
            }
            create.doClick();
        });

        assertEquals(3, vb.getNumberOfRegions());
        assertEquals("NORTH", vb.getSelectedRegionName());
        assertTrue(ShellTestSupport.commandsText().contains("NORTH"));

        vb.setRegionColor("NORTH", Color.red);
        assertEquals(Color.red, vb.getRegionColor("NORTH"));
        vb.showRegion(false, "NORTH");
        assertFalse(vb.getRegionVisibility(vb.getSelectedRegionIndex()));
    }
}
