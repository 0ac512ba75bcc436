package com.zenrovel.mergeDataSet.gui;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * Test support: fills a dialog's own fields and presses its buttons by their field names, as a
 * user would.
 */
final class DialogDriver {

    private DialogDriver() {
    }

    static Object field(Object dialog, String name) throws Exception {
        for (Class<?> c = dialog.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(dialog);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static void type(Object dialog, String name, String text) throws Exception {
        ((JTextComponent) field(dialog, name)).setText(text);
    }

    static String text(Object dialog, String name) throws Exception {
        return ((JTextComponent) field(dialog, name)).getText();
    }

    static void click(Object dialog, String name) throws Exception {
        ((AbstractButton) field(dialog, name)).doClick();
    }

    static void set(Object dialog, String name, Object value) throws Exception {
        for (Class<?> c = dialog.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(dialog, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Presses the button on another thread and closes every message box it opens, until the
     * press has returned.
     */
    static void clickClosingMessages(final Object dialog, final String name) throws Exception {
        clickChoosing(dialog, name, null);
    }

    /**
     * As clickClosingMessages; a file chooser that opens gets the given file and is approved.
     */
    static void clickChoosing(final Object dialog, final String name, final java.io.File chosen) throws Exception {
        final Exception[] failure = new Exception[1];
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    click(dialog, name);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        t.start();
        long end = System.currentTimeMillis() + 60000;
        while (t.isAlive() && System.currentTimeMillis() < end) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()
                    && ((javax.swing.JDialog) w).getContentPane().getComponentCount() > 0
                    && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) {
                    w.dispose();
                }
                if (null != chosen && w instanceof javax.swing.JDialog && w.isShowing()) {
                    final javax.swing.JFileChooser fc = com.zenrovel.acrShell.ShellTestSupport.find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JFileChooser.class);
                    if (null != fc) {
                        // On the event thread, so the chooser's own list is not being laid out meanwhile.
                        javax.swing.SwingUtilities.invokeAndWait(() -> {
                            fc.setSelectedFile(chosen);
                            fc.approveSelection();
                        });
                    }
                }
            }
            t.join(50);
        }
        if (null != failure[0]) throw failure[0];
    }

    static void select(Object dialog, String name, Object item) throws Exception {
        ((JComboBox) field(dialog, name)).setSelectedItem(item);
    }
}
