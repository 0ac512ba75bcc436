package com.zenrovel.acrShell;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Starts the program the way Main does (no opening wizard) in a temporary installation and user
 * home, and drives the dialogs the shell opens.
 */
public class ShellTestSupport {

    public static final String ACRINIT =
        "VERSION 6.32.0\n"
      + "                    PHASE_SPACE_VARIABLE\n"
      + "ANSWER  NODE                  U       \n"
      + "ANSWER  NODE                  V       \n"
      + "ANSWER  NODE                  P       \n"
      + "ANSWER  NODE                  T       \n"
      + "PORFLOW NODE                  T       \n"
      + "PORFLOW NODE                  C       \n"
      + "PORFLOW NODE                  P       \n"
      + "TIDAL   NODE                  U       \n"
      + "TIDAL   NODE                  V       \n"
      + "TIDAL   NODE                  H       \n"
      + "BEGIN   SPECIE\n"
      + "ANSWER  NODE                  C       \n"
      + "BEGIN   END SPECIE\n"
      + "END OF VARIABLE TABLE\n"
      + "                    REGISTRATION\n"
      + "END USER                  DEMOEVAL\n";

    private static String _started;

    /** Starts the shell for the application once per JVM and returns it. */
    public static acrShell startShell(String application) throws Exception {
        return startShell(application, ACRINIT);
    }

    /**
     * Starts the shell for the application with that ACRINIT.ACR text, once per JVM; more
     * command-line options (e.g. "-java" for the Java3D view) go after the test's own.
     */
    public static synchronized acrShell startShell(String application, String acrinit, String... moreArgs) throws Exception {
        if ((application + acrinit).equals(_started))
            return Main.getShell();
        File home = Files.createTempDirectory("shellhome").toFile();
        File install = new File(home, "install");
        install.mkdirs();
        try (FileWriter w = new FileWriter(new File(install, "ACRINIT.ACR"))) {
            w.write(acrinit);
        }
        System.setProperty("user.home", home.getPath());
        System.setProperty("user.dir", home.getPath());
        System.setProperty("acri.dir", install.getPath());
        System.setProperty("acri.application", application);
        java.util.List<String> args = new java.util.ArrayList<>(
                java.util.Arrays.asList("-nostd", "-nowizard", "-directory", home.getPath()));
        args.addAll(java.util.Arrays.asList(moreArgs));
        Main.main(args.toArray(new String[0]));
        if (Main.getShell() == null)
            throw new IllegalStateException("the shell did not start");
        _started = application + acrinit;
        return Main.getShell();
    }

    /** Opens the dialog of a keyword as the shell's commands combo does, and waits for it. */
    public static <T extends Window> T openFromShell(final String termID, Class<T> type) throws Exception {
        SwingUtilities.invokeLater(() -> Main.getShell().showDialogFor(termID));
        return waitFor(type);
    }

    /** Opens the dialog of a keyword that first shows a notice; returns the notice's text. */
    public static String openAfterNotice(final String termID) throws Exception {
        SwingUtilities.invokeLater(() -> Main.getShell().showDialogFor(termID));
        return closeMessage();
    }

    /** Waits for a showing window of the given class. */
    public static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    /** The component of that name inside the container. */
    public static Component find(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName()))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** A component the dialog keeps in a field but gives no name. */
    public static Component field(Object dialog, String fieldName) throws Exception {
        return (Component) fieldValue(dialog, fieldName);
    }

    /** The value of a field of the dialog or of one of its superclasses. */
    public static Object fieldValue(Object dialog, String fieldName) throws Exception {
        for (Class<?> k = dialog.getClass(); k != null; k = k.getSuperclass()) {
            try {
                java.lang.reflect.Field f = k.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(dialog);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + fieldName);
    }

    /** Clicks a button the dialog keeps in a field. */
    public static void clickField(Object dialog, String fieldName) throws Exception {
        final AbstractButton b = (AbstractButton) field(dialog, fieldName);
        SwingUtilities.invokeLater(() -> b.doClick());
        Thread.sleep(300);
    }

    /** Clicks an item of the shell's menu bar, as the user picks it from a menu. */
    public static void clickMenuItem(String name) throws Exception {
        javax.swing.JMenuBar bar = Main.getShell().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                if (name.equals(item.getName())) {
                    SwingUtilities.invokeLater(() -> ((AbstractButton) item).doClick());
                    Thread.sleep(300);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    public static void setText(Container c, String name, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) find(c, name)).setText(text));
    }

    public static void select(Container c, String name, Object item) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JComboBox) find(c, name)).setSelectedItem(item));
    }

    public static void click(Container c, String name) throws Exception {
        final AbstractButton b = (AbstractButton) find(c, name);
        if (b == null)
            throw new AssertionError("no button " + name);
        SwingUtilities.invokeLater(() -> b.doClick());
        Thread.sleep(300);
    }

    /** Closes a message box that is showing and returns its text, or null when none shows. */
    public static String closeMessage() throws Exception {
        for (int i = 0; i < 40; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = findPane((JDialog) w);
                    if (pane != null) {
                        Object message = pane.getMessage();
                        String text = message instanceof Object[]
                                ? String.join(" ", java.util.Arrays.stream((Object[]) message).map(String::valueOf).toArray(String[]::new))
                                : String.valueOf(message);
                        SwingUtilities.invokeAndWait(() -> w.setVisible(false));
                        return text;
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Answers an input box that is showing, as if the value were typed and OK pressed. */
    public static void answerInput(String value) throws Exception {
        for (int i = 0; i < 40; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = findPane((JDialog) w);
                    if (pane != null && pane.getWantsInput()) {
                        SwingUtilities.invokeAndWait(() -> {
                            pane.setInputValue(value);
                            w.setVisible(false);
                        });
                        return;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no input box was shown");
    }

    /** Picks the file in the file chooser that shows and approves it, as the user does. */
    public static void chooseFile(File f) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                javax.swing.JFileChooser fc = w.isShowing() && w instanceof JDialog
                        ? find((JDialog) w, javax.swing.JFileChooser.class) : null;
                if (fc != null) {
                    SwingUtilities.invokeAndWait(() -> {
                        fc.setSelectedFile(f);
                        fc.approveSelection();
                    });
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser was shown");
    }

    /** The first component of that class inside the container. */
    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Answers the OK/Cancel box that shows with that option and returns its text. */
    public static String answerConfirmation(int option) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = findPane((JDialog) w);
                    if (pane != null && pane.getOptionType() == JOptionPane.OK_CANCEL_OPTION) {
                        String text = String.valueOf(pane.getMessage());
                        SwingUtilities.invokeAndWait(() -> pane.setValue(option));
                        return text;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no confirmation was shown");
    }

    private static JOptionPane findPane(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane)
                return (JOptionPane) child;
            if (child instanceof Container) {
                JOptionPane p = findPane((Container) child);
                if (p != null)
                    return p;
            }
        }
        return null;
    }

    /** The text of the commands file as the shell shows it. */
    public static String commandsText() throws Exception {
        final String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = Main.getShell().getCommandsFileContents());
        return text[0];
    }

    /** Hides the dialog if it still shows. */
    public static void hide(Window w) throws Exception {
        SwingUtilities.invokeAndWait(() -> w.setVisible(false));
    }
}
