/*
 * Drives dialogs for fluid density, compressible flow and a built-in reaction, all against one
 * shell started once for the class. Density is refused for a non-numeric value and written for
 * 1.2. Compressible flow goes under the nature-of-flow header. The eddy break-up reaction is
 * written with the values the dialog fills in, without any typed input.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 5 to 7: fluid properties, nature of flow and chemistry, from the commands combo.
 */
public class FluidPropertiesTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void constantDensity() throws Exception {
        FluidDensityDialog_Advanced dlg = openFromShell("DENS", FluidDensityDialog_Advanced.class);
        click(dlg, "ConstantDensityRButton");
        click(dlg, "initialEntireDomainRButton");
        setText(dlg, "ConstantDensityTField", "heavy");
        click(dlg, "acrShell_FluidDensityDialog_Advanced_applyButton");
        // Only checks that some message appeared and was closed; its wording is not checked.
        assertNotNull(closeMessage());
        setText(dlg, "ConstantDensityTField", "1.2");
        click(dlg, "acrShell_FluidDensityDialog_Advanced_applyButton");
        assertTrue(commandsText(), commandsText().contains("DENSity FIRSt phase for entire domain =1.2"));
        hide(dlg);
    }

    @Test
    public void compressibleFlow() throws Exception {
        CompressibleFlowDialog dlg = openFromShell("COMP", CompressibleFlowDialog.class);
        click(dlg, "compressibleFlowCBox");
        click(dlg, "acrShell_CompressibleFlowDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("\nCOMPressible\n"));
        // The command is filed after the NATURE OF FLOW header, not just anywhere in the text.
        assertTrue(text, text.indexOf("NATURE OF FLOW") < text.indexOf("COMPressible"));
        hide(dlg);
    }

    @Test
    public void builtInReactionDrivenByEddyBreakUp() throws Exception {
        EditMenuDialog edit = openFromShell("REAC", EditMenuDialog.class);
        // REAC opens the Edit menu dialog rather than the reaction dialog, and its first button
        // opens the built-in reaction.
        click(edit, "jButton1");
        BuiltInChemicalReactionDialog dlg = waitFor(BuiltInChemicalReactionDialog.class);
        click(dlg, "radioEBUDriven");
        click(dlg, "acrShell_BuiltInChemicalReactionDialog_applyButton");
        assertFalse(dlg.isShowing());
        // The dialog closes on apply, and the values after EBU come from the dialog's own
        // defaults.
        assertTrue(commandsText(), commandsText().contains("REACtion ONE step EBU 3.0 10"));
        hide(edit);
    }
}
