/*
 * Checks the problem identification commands in one ANSWER shell shared by both tests. The title
 * dialog refuses an empty title and keeps showing, then writes a typed one. The allocate dialog
 * writes a quoted variable name and adds it to the dependent variables the dialogs offer. The name
 * then also shows in the commands dialog's active variables area.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 1 (problem identification) and the ALLOcate part of job 2, from the shell's commands combo:
 * the new variable is offered by the dialogs and listed under Active Variables.
 */
public class ProblemIdentificationTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void titleIsWrittenAndAnEmptyTitleIsRefused() throws Exception {
        TitleDialog dlg = openFromShell("TITL", TitleDialog.class);
        setText(dlg, "titleTF", "");
        // An empty title is refused with a message, and the dialog stays open for a second try on
        // the same instance.
        click(dlg, "acrShell_TitleDialog_applyButton");
        assertEquals("A title must be entered.", closeMessage());
        assertTrue(dlg.isShowing());
        setText(dlg, "titleTF", "Pipe run 1");
        click(dlg, "acrShell_TitleDialog_applyButton");
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("TITLe Pipe run 1"));
    }

    @Test
    public void allocatedVariableIsWrittenAndOffered() throws Exception {
        AllocateDialog dlg = openFromShell("ALLO", AllocateDialog.class);
        setText(dlg, "textVariableName", "ozone");
        click(dlg, "acrShell_AllocateDialog_applyButton");
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("ALLOcate 'ozone'"));
        // dependentVar is the static array of dependent variable names, and the allocated name
        // must now be one of its entries.
        assertTrue(java.util.Arrays.asList(acrGuiVarCollection.dependentVar).contains("ozone"));
        // The active variables area is found by name inside the commands dialog, so the check
        // covers the shell's own view too.
        javax.swing.text.JTextComponent active = (javax.swing.text.JTextComponent)
                find(Main.getShell().getCommandsDialog(), "activeVariablesTextArea");
        assertTrue(active.getText(), active.getText().contains("ozone"));
    }
}
