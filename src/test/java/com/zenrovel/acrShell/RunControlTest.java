/*
 * Tests the steady-state SOLVe command end to end. The test opens the SOLV edit menu through the
 * shell's keyword dispatch, then opens the steady-state dialog from its button. It checks that an
 * empty maximum-iterations value is refused with a message, then applies 250 and 20. Finally it
 * checks the command's exact text and that it comes after the OPERATIONAL CONTROL heading.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 13: the steady-state SOLVe command from the runtime control panel the shell opens for SOLV.
 */
public class RunControlTest {

    @BeforeClass
    public static void start() throws Exception {
        // startShell returns the running shell when this application and ACRINIT text already
        // started it in this JVM, so test classes share one shell.
        startShell("answer");
    }

    @Test
    public void steadyStateSolve() throws Exception {
        EditMenuDialog edit = openFromShell("SOLV", EditMenuDialog.class);
        click(edit, "jButton2");
        SteadyStateDialog dlg = waitFor(SteadyStateDialog.class);
        // An empty value must fail validation, and closeMessage returns the refusal's text while
        // closing the box.
        setText(dlg, "textMaximumIterations", "");
        click(dlg, "acrShell_SteadyStateDialog_applyButton");
        assertEquals("Only Positive Integer Values are Accepted as Maximum Number of Iterations", closeMessage());
        setText(dlg, "textMaximumIterations", "250");
        click(dlg, "checkMinimumIterations");
        setText(dlg, "textMinimumIterations", "20");
        click(dlg, "acrShell_SteadyStateDialog_applyButton");
        // A valid apply hides the dialog, so its still showing would mean the input was refused.
        assertFalse(dlg.isShowing());
        String text = commandsText();
        assertTrue(text, text.contains("SOLVe  STEADy-state Nmax=250 ,Nmin = 20"));
        assertTrue(text, text.indexOf("OPERATIONAL CONTROL") < text.indexOf("SOLVe"));
        hide(edit);
    }
}
