package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.visualizer.gui.LoadDatasetPanel;
import com.zenrovel.visualizer.gui.LowMemoryDialog;

import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 1, loading: the Load Dataset panel reports a mesh that cannot be read as a failed load,
 * so its dialog stays open with the entries kept.
 */
public class LoadDatasetTest {

    @Test
    public void unreadableMeshIsAFailedLoad() throws Exception {
        final VisualizerBean vb = VisualizerTestData.shellBean();
        final VisualizerTestData data = new VisualizerTestData();
        final LoadDatasetPanel[] panel = new LoadDatasetPanel[1];
        final boolean[] loaded = new boolean[1];
        final String missing = new File(data.dir, "missing.xyz").getAbsolutePath();
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel[0] = new LoadDatasetPanel(vb);
                ((AbstractButton) ShellTestSupport.field(panel[0], "jUnstructuredRadioButton")).doClick();
                ((JTextField) ShellTestSupport.field(panel[0], "vertexFileTextField")).setText(missing);
                ((JTextField) ShellTestSupport.field(panel[0], "connectivityFileTextField")).setText(data.path(data.cnc));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            loaded[0] = panel[0].doLoad();
        });
        assertFalse(loaded[0]);
        assertEquals(missing, ((JTextField) ShellTestSupport.field(panel[0], "vertexFileTextField")).getText());
    }

    /** The modal low-memory warning is built without being shown, so building it does not wait for the user. */
    @Test
    public void modalLowMemoryWarningIsBuiltHidden() throws Exception {
        Thread build = new Thread(() -> new LowMemoryDialog(new JFrame(), true));
        build.start();
        build.join(5000);
        boolean built = !build.isAlive();
        for (Window w : Window.getWindows())
            if (w instanceof LowMemoryDialog)
                SwingUtilities.invokeAndWait(() -> w.dispose());
        assertTrue(built);
    }
}
