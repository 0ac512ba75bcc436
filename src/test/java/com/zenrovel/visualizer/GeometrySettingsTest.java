/*
 * Checks that geometry settings survive a save and load round trip. The scale is set to (2, 1, 3),
 * saved to a file in the test data directory and reset to unit, and then the file is loaded, so
 * the final scale can only have come from the file. The file is also read as Java properties to
 * confirm that a camera entry was written.
 */
package com.zenrovel.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 4: the camera and the grid scale are saved as geometry settings and come back when the
 * settings file is loaded.
 */
public class GeometrySettingsTest {

    @Test
    public void savedScaleAndCameraComeBackOnLoad() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        final VisualizerTestData data = new VisualizerTestData();
        data.load(vb, false);
        final File settings = new File(data.dir, "box.agm");
        final Exception[] failure = new Exception[1];
        // Runnable cannot throw checked exceptions, so any failure is parked in the array and
        // rethrown on the test thread after invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> {
            try {
                vb.setScale(2.0, 1.0, 3.0);
                vb.saveGeometrySettings(settings.getAbsolutePath());
                vb.setScale(1.0, 1.0, 1.0);
                vb.loadGeometrySettings(settings.getAbsolutePath());
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];

        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(settings)) {
            saved.load(in);
        }
        assertNotNull(saved.getProperty("Camera.Settings"));
        assertArrayEquals(new double[] {2.0, 1.0, 3.0}, vb.getScale(), 1e-9);
    }
}
