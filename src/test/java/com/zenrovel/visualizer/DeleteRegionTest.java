package com.zenrovel.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.vtk_interface.Acr_Vtk_Interface;
import com.zenrovel.visualizer.vtk_interface.GeometryPanelManager;
import com.zenrovel.visualizer.vtk_interface.Region_Manager;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vtk.vtkActor;

/**
 * Edit > "Delete Selected Region" deletes the region picked in the toolbar's region box, here the
 * first one, after the confirmation: from the dataset, the region box and the view. Cancel leaves
 * it. VTK graphics (the default); DeleteRegionJava3DTest runs it with -java.
 */
public class DeleteRegionTest {

    /** Starts the shell in the graphics mode under test. */
    protected acrShell startShell() throws Exception {
        return ShellTestSupport.startShell("answer");
    }

    /** What shows the region of that index in the view: its surface actor. */
    protected Object viewOf(VisualizerBean vb, int index) throws Exception {
        Vector<?> managers = (Vector<?>) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_regions_manager");
        return ((Region_Manager) managers.get(index)).getSurfaceActor();
    }

    /** The number of regions the view holds. */
    protected int regionsInView(VisualizerBean vb) throws Exception {
        assertTrue(vb.getGraphicsInterface() instanceof Acr_Vtk_Interface);
        return ((Vector<?>) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_regions_manager")).size();
    }

    /** Whether that object is still drawn. */
    protected boolean isInView(VisualizerBean vb, Object view) throws Exception {
        GeometryPanelManager panel =
                (GeometryPanelManager) ShellTestSupport.fieldValue(vb.getGraphicsInterface(), "_geometryPanelManager");
        return panel.getRenderer().GetActors().IsItemPresent((vtkActor) view) != 0;
    }

    @Test
    public void deletesTheRegionPickedInTheRegionBox() throws Exception {
        final acrShell shell = startShell();
        SwingUtilities.invokeAndWait(() -> { });
        final VisualizerBean vb = shell.getVisualizerBean();
        new VisualizerTestData().load(vb, false);
        assertEquals(2, vb.getNumberOfRegions());
        final Object inletView = viewOf(vb, 0);
        assertTrue(isInView(vb, inletView));

        final JComboBox<?> box = (JComboBox<?>) ShellTestSupport.fieldValue(shell, "regionsComboBox");
        SwingUtilities.invokeAndWait(() -> box.setSelectedItem("INLET"));
        assertEquals("INLET", vb.getSelectedRegionName());

        ShellTestSupport.clickMenuItem("deleteRegionItem");
        assertTrue(ShellTestSupport.answerConfirmation(JOptionPane.CANCEL_OPTION).contains("INLET"));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, vb.getNumberOfRegions());

        ShellTestSupport.clickMenuItem("deleteRegionItem");
        ShellTestSupport.answerConfirmation(JOptionPane.OK_OPTION);
        String message = ShellTestSupport.closeMessage();
        assertTrue(message, message != null && message.startsWith("INLET is deleted."));

        assertArrayEquals(new String[] {"CORE"}, vb.getLocateIDs());
        assertEquals("CORE", vb.getSelectedRegionName());
        final Object[] items = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            items[0] = box.getItemCount();
            items[1] = box.getSelectedItem();
        });
        assertEquals(1, items[0]);
        assertEquals("CORE", items[1]);
        assertEquals(1, regionsInView(vb));
        assertFalse(isInView(vb, inletView));
        assertTrue(isInView(vb, viewOf(vb, 0)));
    }
}
