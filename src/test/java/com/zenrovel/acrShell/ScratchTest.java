package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;

import java.awt.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import javax.swing.*;

import org.junit.Test;

public class ScratchTest {
    static List<String> errors = Collections.synchronizedList(new ArrayList<>());
    static volatile String current;
    static void collect(Container c, List<AbstractButton> out) {
        for (Component ch : c.getComponents()) {
            if (ch instanceof AbstractButton && ch.getName() != null && ch.getName().toLowerCase().contains("apply")) out.add((AbstractButton) ch);
            if (ch instanceof Container) collect((Container) ch, out);
        }
    }
    @Test
    public void run() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { if (!String.valueOf(e).contains("CameraPanel")) { errors.add(current + ": " + e); e.printStackTrace(); } });
        for (String app : new String[] {"answer", "porflow", "tidal"}) {
            startShell(app);
            File dir = Files.createTempDirectory("grid").toFile();
            try (FileWriter w = new FileWriter(new File(dir, "box.grd"))) { w.write("0 1 2 0 1 2\n0 0 0 1 1 1\n"); }
            File inp = new File(dir, "g.inp");
            try (FileWriter w = new FileWriter(inp)) { w.write("GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n"); }
            Main.getShell().getVisualizerBean().makeDatasetFromGridAndCoordinateCommands(inp.getPath());
            Main.getShell().getVisualizerBean().makeDefaultRegionsForStructuredDataset2D();
            String[] kw = Main.getShell().getCommandsInAlphabeticalOrder();
            SwingUtilities.invokeAndWait(() -> Main.getShell().getShellBean().getCommandPanel().setCommandsFileContents(""));
            for (int k = 1; k < kw.length; k++) {
                current = app + " " + kw[k];
                final String id = kw[k].substring(0, Math.min(4, kw[k].length()));
                SwingUtilities.invokeLater(() -> {
                    try { Main.getShell().showDialogFor(id); } catch (Throwable e) { errors.add(current + ": " + e); e.printStackTrace(); }
                });
                Thread.sleep(600);
                for (Window w : Window.getWindows()) {
                    if (w instanceof acrDialog && w.isShowing()) {
                        List<AbstractButton> bs = new ArrayList<>();
                        collect((Container) w, bs);
                        for (AbstractButton b : bs) {
                            SwingUtilities.invokeLater(() -> { try { b.doClick(); } catch (Throwable e) { errors.add(current + " apply: " + e); e.printStackTrace(); } });
                            Thread.sleep(300);
                        }
                    }
                }
                System.out.println("AFTER " + current + " >>" + commandsText().replace("\n", " | "));
                for (int round = 0; round < 4; round++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing() && !(w instanceof CommandsDialog))
                            SwingUtilities.invokeAndWait(() -> w.setVisible(false));
                    Thread.sleep(150);
                }
            }
        }
        System.out.println("ERRORS " + errors.size());
        for (String e : errors) System.out.println("ERRX " + e);
    }
}
