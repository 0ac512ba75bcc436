package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.visualizer.gui.CameraPanel;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 4, camera: the Camera panel's Save Settings writes a .2cs file and Load Settings puts the
 * camera back where it was saved.
 */
public class CameraSettingsTest {

    @Test
    public void savesAndLoadsCameraSettingsFile() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        VisualizerTestData data = new VisualizerTestData();
        data.load(vb, false);
        SwingUtilities.invokeAndWait(() -> vb.showCameraPanel());
        CameraPanel panel = ShellTestSupport.waitFor(CameraPanel.class);
        settle(vb);
        String saved = vb.getCameraSettingsAsString();

        // The chooser's filter adds the .2cs extension to the typed name.
        ShellTestSupport.click(panel, "SaveSettings");
        choose(new File(data.dir, "view"));
        File file = new File(data.dir, "view.2cs");
        assertTrue(file.length() > 0);

        SwingUtilities.invokeAndWait(() -> vb.setCameraSettings(saved.replace("ViewAngle;30.0", "ViewAngle;20.0")));
        settle(vb);
        assertNotEquals(saved, vb.getCameraSettingsAsString());

        ShellTestSupport.click(panel, "LoadSettings");
        choose(file);
        settle(vb);
        String loaded = vb.getCameraSettingsAsString();
        // The view-up vector is normalised again on load, so only its last digits may differ.
        assertTrue(loaded, loaded.contains(":ViewAngle;30.0:"));
        assertEquals(saved.split(":ViewUp")[0], loaded.split(":ViewUp")[0]);
        ShellTestSupport.hide(panel);
    }

    /** The camera panel and the camera settings are refreshed when the geometry panel paints. */
    private static void settle(VisualizerBean vb) throws Exception {
        vb.repaint();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /** Picks the file in the file chooser that shows, as the user does. */
    private static void choose(File f) throws Exception {
        com.zenrovel.acrShell.ShellTestSupport.chooseFile(f);
        Thread.sleep(300);
    }
}
