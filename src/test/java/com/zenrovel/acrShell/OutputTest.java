/*
 * Drives the output options path of the ANSWER shell: from the menu item through the Edit menu
 * dialog and the print dialog to the shear dialog. Applying with no variable ticked must be
 * refused. Ticking one variable together with the all-boundaries box must write the PRINt SHEAr
 * command. One shell, started once for the class, serves the test.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 14: output options, from the Edit menu's output panel.
 */
public class OutputTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void printShearFromTheOutputPanel() throws Exception {
        clickMenuItem("outputOptionsItem");
        EditMenuDialog edit = waitFor(EditMenuDialog.class);
        click(edit, "printButton");
        PrintDialog print = waitFor(PrintDialog.class);
        click(print, "shearButton");
        PrintConvectiveShearDialog dlg = waitFor(PrintConvectiveShearDialog.class);
        // Nothing is ticked yet, so this first apply is answered with a message instead of a
        // command.
        clickField(dlg, "acrShell_PrintConectiveFluxDialog_applyButton");
        assertEquals(" Select the desired Variable", closeMessage());
        javax.swing.JCheckBox[] boxes = (javax.swing.JCheckBox[]) fieldValue(dlg, "checkBoxVariables");
        // The checkbox array is read from the dialog's field by reflection and clicked on the
        // event dispatch thread.
        javax.swing.SwingUtilities.invokeAndWait(() -> boxes[0].doClick());
        click(dlg, "allCheckBox");
        clickField(dlg, "acrShell_PrintConectiveFluxDialog_applyButton");
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("PRINt SHEAr of U  for ALL boundaries"));
        // Hides the three windows in the reverse of the order they opened.
        hide(dlg);
        hide(print);
        hide(edit);
    }
}
