/*
 * Tests how the command panel files the text that dialogs send. Commands go under their groups and
 * end before END, and an exact repeat is refused whatever its case. A new command with an existing
 * keyword asks to add or replace, while repeatable keywords are just added. Re-ordering can be
 * undone until the next write or a panel refresh, and the append box puts every command at the
 * end. One shell serves every test, and the commands file is emptied before each one.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 15: the commands file the dialogs write into - groups, repeats, add or replace, re-order
 * and undo.
 */
public class CommandPanelTest {

    /**
     * Static and shared by all tests; re-fetched after a panel refresh so later tests use the
     * panel the shell now holds.
     */
    private static CommandPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
        panel = Main.getShell().getShellBean().getCommandPanel();
    }

    @Before
    public void clear() throws Exception {
        // Each test starts with an empty commands file, so no earlier command can trigger a repeat
        // or add-or-replace prompt.
        SwingUtilities.invokeAndWait(() -> panel.setCommandsFileContents(""));
    }

    /** Adds commands as a dialog's Apply does. */
    private static void write(String code, String text) throws Exception {
        // Posted with invokeLater because the call may open a dialog; if that dialog is modal,
        // invokeAndWait would not return until it closed and the test could not click it. The
        // sleep gives the event thread time to act.
        SwingUtilities.invokeLater(() -> panel.setCommandText(code, text));
        Thread.sleep(300);
    }

    @Test
    public void commandsStandInTheOrderOfTheirGroups() throws Exception {
        write("OPC", "SOLVe STEADy-state Nmax=10");
        write("PID", "TITLe Box");
        write("SOP", "RELAxation U=0.5;");
        String text = commandsText();
        // The commands were written with SOLVe first, yet the text puts them in group order:
        // TITLe, then RELAxation, then SOLVe.
        assertTrue(text, text.indexOf("TITLe Box") < text.indexOf("RELAxation"));
        assertTrue(text, text.indexOf("RELAxation") < text.indexOf("SOLVe"));
        assertTrue(text, text.trim().endsWith("END"));
    }

    @Test
    public void anExactRepeatIsRefusedWhateverItsCase() throws Exception {
        write("PID", "TITLe Box");
        write("PID", "title box");
        assertTrue(closeMessage().contains("already present"));
        String text = commandsText();
        // The first and last index are equal only when the title appears exactly once.
        assertEquals(text.indexOf("TITLe Box"), text.lastIndexOf("TITLe Box"));
        assertFalse(text, text.contains("title box"));
    }

    @Test
    public void aCommandWithTheSameKeywordIsAddedOrReplaced() throws Exception {
        write("SOP", "RELAxation U=0.5;");
        write("SOP", "RELAxation U=0.7;");
        // The same keyword with different values triggers the prompt; it is answered three times
        // below, with replace, add and cancel.
        AddOrReplaceDialog dlg = waitFor(AddOrReplaceDialog.class);
        click(dlg, "replaceRB");
        click(dlg, "acrShell_AddOrReplaceDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("RELAxation U=0.7;"));
        assertFalse(text, text.contains("RELAxation U=0.5;"));

        write("SOP", "RELAxation V=0.6;");
        dlg = waitFor(AddOrReplaceDialog.class);
        click(dlg, "addRB");
        click(dlg, "acrShell_AddOrReplaceDialog_applyButton");
        text = commandsText();
        assertTrue(text, text.contains("RELAxation U=0.7;") && text.contains("RELAxation V=0.6;"));

        write("SOP", "RELAxation W=0.1;");
        dlg = waitFor(AddOrReplaceDialog.class);
        click(dlg, "acrShell_AddOrReplaceDialog_cancelButton");
        // Cancel leaves the file without the new command.
        assertFalse(commandsText().contains("W=0.1"));
    }

    @Test
    public void repeatableKeywordsAreAddedWithoutAsking() throws Exception {
        write("IBC", "SET T everywhere = 300");
        write("IBC", "SET T at ID=1 = 350");
        String text = commandsText();
        // SET lines are added side by side with no prompt, although they share a keyword.
        assertTrue(text, text.contains("SET T everywhere = 300") && text.contains("SET T at ID=1 = 350"));
    }

    @Test
    public void reOrderMovesCommandsToTheirGroupsAndUndoRestores() throws Exception {
        // A file whose only header is operational control, although TITLe belongs to another
        // group, so re-ordering has something to move.
        SwingUtilities.invokeAndWait(() -> panel.setCommandsFileContents(
                "/====   OPERATIONAL CONTROL                ====/\nTITLe Box\nEND\n"));
        String before = commandsText();
        CommandsDialog commands = (CommandsDialog) Main.getShell().getCommandsDialog();
        clickField(commands, "reOrderButton");
        // The confirmation is found among open windows by its title, and its first option button
        // is clicked.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof java.awt.Dialog && w.isShowing() && "Confirm Re-Order Commands".equals(((java.awt.Dialog) w).getTitle()))
                click((java.awt.Dialog) w, "OptionPane.button"); // the first one, Yes
        String text = commandsText();
        // After the re-order the file starts with the problem identification header, and the
        // operational control header is gone.
        assertTrue(text, text.startsWith("/====   PROBLEM IDENTIFICATION") && !text.contains("OPERATIONAL CONTROL"));
        clickField(commands, "undoButton");
        assertEquals(before, commandsText());

        SwingUtilities.invokeAndWait(commands::reorderCommands);
        write("OPC", "SOLVe STEADy-state Nmax=10");
        // A write after re-ordering disables undo, so undo cannot bring back a file without the
        // new command.
        assertFalse(field(commands, "undoButton").isEnabled());

        SwingUtilities.invokeAndWait(commands::reorderCommands);
        SwingUtilities.invokeAndWait(Main.getShell()::refreshCommandPanel); // as closing a project does
        panel = Main.getShell().getShellBean().getCommandPanel();
        // A panel refresh also leaves undo disabled.
        assertFalse(field(commands, "undoButton").isEnabled());
    }

    @Test
    public void withAppendCheckedEveryCommandGoesToTheEnd() throws Exception {
        CommandsDialog commands = (CommandsDialog) Main.getShell().getCommandsDialog();
        // Checking the box makes each write go to the end, before END, instead of under its group;
        // the finally block unchecks it so the other tests see group order.
        clickField(commands, "appendCBox");
        try {
            write("OPC", "SOLVe STEADy-state Nmax=10");
            write("PID", "TITLe Box");
            String text = commandsText();
            assertTrue(text, text.indexOf("SOLVe") < text.indexOf("TITLe Box"));
            assertTrue(text, text.trim().endsWith("END"));
        } finally {
            clickField(commands, "appendCBox");
        }
    }

    @Test
    public void aShortKeywordWithACommentIsShownWhole() throws Exception {
        write("OPC", "GO ! run now");
        String text = commandsText();
        // The comment after the short keyword stays on the command line, and END remains last.
        assertTrue(text, text.contains("GO ! run now") && text.trim().endsWith("END"));
    }
}
