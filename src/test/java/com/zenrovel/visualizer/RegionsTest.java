/*
 * Drives the visualizer's region features through its dialogs and bean methods against the
 * two-region test grid. Each test takes a bean from shellBean and loads the test data. It then
 * fills dialog fields reached by reflection, or calls bean methods, on the event thread, and
 * checks the outcome through the bean and the dataset's Region objects. closeMessage dismisses the
 * message dialogs that creation raises, and hide closes each dialog afterwards. The cases cover a
 * coordinate box region, a boundary region from two windows, a fracture polygon, a rejected
 * station name, a vertex sequence, and the selected region across the panel, the union dialog and
 * a new grid.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.dataset.Region;
import com.zenrovel.visualizer.gui.SelectRegionsPanel;
import com.zenrovel.visualizer.gui.regions.GivenLocationStationDialog;
import com.zenrovel.visualizer.gui.regions.ListOfVerticesDialog;
import com.zenrovel.visualizer.gui.regions.RegionFractureDialog;
import com.zenrovel.visualizer.gui.regions.RegionLatLonZDialog;
import com.zenrovel.visualizer.gui.regions.UnionIntersectionDialog;
import com.zenrovel.visualizer.vtk_interface.Region_Manager;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vtk.vtkActor;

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
        // The dialog is built on the event thread with the shell as owner; its from and to fields
        // are arrays of three text fields.
        SwingUtilities.invokeAndWait(() -> dialog[0] = new RegionLatLonZDialog(Main.getShell(), false, vb));
        final JTextField[] from = (JTextField[]) ShellTestSupport.fieldValue(dialog[0], "fromText");
        final JTextField[] to = (JTextField[]) ShellTestSupport.fieldValue(dialog[0], "toText");
        final JTextField name = (JTextField) ShellTestSupport.field(dialog[0], "regionText");
        final JButton create = (JButton) ShellTestSupport.field(dialog[0], "createButton");
        // All entries are filled and Create is clicked in one event-thread task, so the dialog
        // reads a complete set of values when the click runs.
        SwingUtilities.invokeAndWait(() -> {
            name.setText("NORTH");
            // The three from/to pairs receive 0 to 2, 1 to 2 and 0 to 2 in turn, so the box spans
            // half the grid in its second coordinate.
            String[] lo = {"0", "1", "0"}, hi = {"2", "2", "2"};
            for (int a = 0; a < 3; a++) {
                from[a].setText(lo[a]);
                to[a].setText(hi[a]);
            }
            create.doClick();
        });

        // A third region appears, and it becomes the selected one, so the colour and visibility
        // calls below act on NORTH.
        assertEquals(3, vb.getNumberOfRegions());
        assertEquals("NORTH", vb.getSelectedRegionName());
        assertTrue(ShellTestSupport.commandsText().contains("NORTH"));

        vb.setRegionColor("NORTH", Color.red);
        assertEquals(Color.red, vb.getRegionColor("NORTH"));
        vb.showRegion(false, "NORTH");
        // Visibility is looked up by index, so the selected index must still be NORTH's after the
        // colour change and hide.
        assertFalse(vb.getRegionVisibility(vb.getSelectedRegionIndex()));
    }

    /** Showing a region's wireframe makes its wire actor visible, and hiding it hides the actor. */
    @Test
    public void regionWireFrameShowsAndHides() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        Vector<?> managers = (Vector<?>) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_regions_manager");
        // The wire actor of the first region manager is fetched once, before both calls, so the
        // visibility checks read the same actor that the bean changes.
        vtkActor wire = ((Region_Manager) managers.get(0)).getWireActor();
        vb.showRegionWireFrame(true, 0);
        assertEquals(1, wire.GetVisibility());
        vb.showRegionWireFrame(false, 0);
        assertEquals(0, wire.GetVisibility());
    }

    @Test
    public void boundaryRegionOfTwoWindowsKeepsEachFaceWithItsCell() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final Exception[] failure = new Exception[1];
        // faces at x = 0, and faces with y below 1: both hold the x = 0 faces of cells 1 and 5
        SwingUtilities.invokeAndWait(() -> {
            try {
                vb.addCoordinateWindowBoundaryRegion("WEST", new double[] {-1, -1, -1, 0.1, 3, 3},
                        new double[] {-1, -1, -1, 3, 1, 3}, true, false, false);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        // The comment's cells 1 and 5 come back as 0 and 4, so getCells is zero-based. Each face
        // appears once even though it lies in both windows, and both carry side 0.
        Region west = vb.getDataSet().getRegion("WEST");
        assertArrayEquals(new int[] {0, 4}, west.getCells());
        assertArrayEquals(new int[] {0, 0}, west.getSides());
    }

    @Test
    public void selectRegionsPanelPageShowsTheSelectedRegion() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        // reading the regions file selects its last region
        assertEquals("CORE", vb.getSelectedRegionName());
        // The panel is read by reflection; the empty task after initPage lets any events that
        // initPage posts finish before the combo box is read.
        final SelectRegionsPanel panel = (SelectRegionsPanel) ShellTestSupport.fieldValue(vb, "_selectRegionsPanel");
        SwingUtilities.invokeAndWait(() -> panel.initPage());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("CORE", ((JComboBox<?>) ShellTestSupport.field(panel, "regionsCBox")).getSelectedItem());
    }

    @Test
    public void fracturePolygonOfSeventeenPointsIsCreated() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final RegionFractureDialog[] dialog = new RegionFractureDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new RegionFractureDialog(Main.getShell(), false, vb));
        StringBuilder points = new StringBuilder();
        // With p from 0 to 16, the x values run 0.05, 0.15 and so on up to 1.65 (with binary
        // rounding in the text), each at y = z = 0.5, and the points are separated by spaces.
        for (int p = 0; p < 17; p++)
            points.append("(" + (0.1 * p + 0.05) + ",0.5,0.5) ");
        final JTextArea vertices = (JTextArea) ShellTestSupport.field(dialog[0], "polygonVerticesTextArea");
        final JTextField width = (JTextField) ShellTestSupport.field(dialog[0], "jTextFieldFractureWidth");
        SwingUtilities.invokeAndWait(() -> {
            vertices.setText(points.toString());
            width.setText("0.1");
        });
        ShellTestSupport.setText(dialog[0], "regionNameText", "CRACK");
        // After Create, one message is dismissed and the dialog is hidden; the region's presence
        // in the dataset is the only check.
        ShellTestSupport.click(dialog[0], "createButton");
        ShellTestSupport.closeMessage();
        ShellTestSupport.hide(dialog[0]);
        assertTrue(vb.getDataSet().getRegion("CRACK") != null);
    }

    @Test
    public void unionDialogKeepsTheSelectedRegion() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final UnionIntersectionDialog[] dialog = new UnionIntersectionDialog[1];
        // Selecting CORE and building the union dialog share one task, so the check below shows
        // that constructing the dialog leaves the selection alone.
        SwingUtilities.invokeAndWait(() -> {
            try {
                vb.selectRegion("CORE");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            dialog[0] = new UnionIntersectionDialog(Main.getShell(), false, vb);
        });
        ShellTestSupport.hide(dialog[0]);
        assertEquals("CORE", vb.getSelectedRegionName());
    }

    @Test
    public void stationWithAnInvalidNameIsNotCreated() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final GivenLocationStationDialog[] dialog = new GivenLocationStationDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new GivenLocationStationDialog(Main.getShell(), false, vb));
        // "1PROBE" starts with a digit, so Create must refuse it with the exact message below.
        ShellTestSupport.setText(dialog[0], "regionText", "1PROBE");
        ShellTestSupport.setText(dialog[0], "xText", "0.5");
        ShellTestSupport.setText(dialog[0], "yText", "0.5");
        ShellTestSupport.setText(dialog[0], "zText", "0.5");
        ShellTestSupport.click(dialog[0], "createButton");
        assertEquals("Invalid Region Name: should start with a letter.", ShellTestSupport.closeMessage());
        // A second message is dismissed as well before the dialog is hidden; the region count
        // stays at the two loaded regions.
        ShellTestSupport.closeMessage();
        ShellTestSupport.hide(dialog[0]);
        assertEquals(2, vb.getNumberOfRegions());
    }

    /** Loading a new grid leaves no region of the old one selected. */
    @Test
    public void newGridHasNoSelectedRegion() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        final VisualizerTestData data = new VisualizerTestData();
        data.load(vb, false);
        vb.selectRegion("CORE");
        assertEquals("CORE", vb.getSelectedRegionName());
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Rebuilding the dataset from the same files must discard the old regions and
                // clear the selection; -1 is the index reported when no region is selected.
                vb.makeDataset(3, 2, 0, data.path(data.xyz), data.path(data.cnc), null);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        assertEquals(0, vb.getNumberOfRegions());
        assertEquals(-1, vb.getSelectedRegionIndex());
    }

    /** A vertex sequence kept within a region pairs the region's faces whose vertices it counts. */
    @Test
    public void vertexSequenceWithinARegionTakesItsVertices() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final ListOfVerticesDialog[] dialog = new ListOfVerticesDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new ListOfVerticesDialog(Main.getShell(), false, vb));
        ShellTestSupport.setText(dialog[0], "regionNameText", "FLOOR");
        ShellTestSupport.click(dialog[0], "sequenceRadioButton");
        // The sequence runs from vertex 1 to vertex 10 and is limited to CORE by the region-list
        // radio button and combo box.
        ShellTestSupport.setText(dialog[0], "startText", "1");
        ShellTestSupport.setText(dialog[0], "endText", "10");
        ShellTestSupport.click(dialog[0], "jRadioButtonRegionList");
        ShellTestSupport.select(dialog[0], "jComboBoxRegionList", "CORE");
        ShellTestSupport.click(dialog[0], "createButton");
        ShellTestSupport.closeMessage();
        ShellTestSupport.hide(dialog[0]);
        // vertices 1 to 9 lie at z = 0: the bottom faces of CORE's cells 3 and 4
        Region floor = vb.getDataSet().getRegion("FLOOR");
        // As in the boundary test, the comment's cells 3 and 4 appear here as zero-based 2 and 3.
        assertArrayEquals(new int[] {2, 3}, floor.getCells());
    }
}
