package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;

import java.awt.Window;
import java.util.*;
import javax.swing.*;

import org.junit.Test;

public class ScratchTest {
    static List<String> errors = Collections.synchronizedList(new ArrayList<>());
    static String current;
    @Test
    public void run() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { errors.add(current + ": " + e); e.printStackTrace(); });
        for (String app : new String[] {"answer", "porflow", "tidal"}) {
            startShell(app);
            String[] kw = Main.getShell().getCommandsInAlphabeticalOrder();
            for (int k = 1; k < kw.length; k++) {
                current = app + " " + kw[k];
                final String id = kw[k].substring(0, Math.min(4, kw[k].length()));
                SwingUtilities.invokeLater(() -> {
                    try { Main.getShell().showDialogFor(id); } catch (Throwable e) { errors.add(current + ": " + e); e.printStackTrace(); }
                });
                Thread.sleep(700);
                for (int round = 0; round < 3; round++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing() && !(w instanceof CommandsDialog))
                            SwingUtilities.invokeAndWait(() -> w.setVisible(false));
                    Thread.sleep(200);
                }
            }
        }
        System.out.println("ERRORS " + errors.size());
        for (String e : errors) System.out.println("ERR " + e);
    }
}
