package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Jobs 10 and 11 in their own applications: phase change from the advanced solid matrix panel and
 * the multiphase chooser (porflow), and Coriolis (tidal).
 */
public class PorousAndTidalTest {

    @Test
    public void porousMatrixCommands() throws Exception {
        startShell("porflow");
        EditMenuDialog edit = openFromShell("MATE", EditMenuDialog.class);
        click(edit, "advancedButton");
        SolidMatrixPropsPanel_Advanced advanced = waitFor(SolidMatrixPropsPanel_Advanced.class);
        click(advanced, "phaseButton");
        PhaseCommandDialog phase = waitFor(PhaseCommandDialog.class);
        click(phase, "acrShell_ProblemDialogPorflow_applyButton");
        assertTrue(commandsText(), commandsText().contains("PHASe CHANge  at 45 Degrees Centigrade"));
        hide(phase);
        hide(advanced);
        hide(edit);

        MultiphaseCharacteristicsDialog chooser = openFromShell("MULT", MultiphaseCharacteristicsDialog.class);
        click(chooser, "brooksAndCoreyButton");
        BrooksAndCoreyRelationDialog dlg = waitFor(BrooksAndCoreyRelationDialog.class);
        click(dlg, "acrShell_BrooksAndCoreyRelationDialog_applyButton");
        assertEquals("Enter value of Power Exponent A", closeMessage());
        setText(dlg, "textPowerExponent", "2");
        setText(dlg, "textAirEntryPressure", "0.5");
        setText(dlg, "textResidualSaturation", "0.1");
        setText(dlg, "textResidualGasPhaseSaturation", "0.0");
        setText(dlg, "textMinimumKr", "0.0");
        click(dlg, "acrShell_BrooksAndCoreyRelationDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("MULTiphase BROOks"));
        assertTrue(text, text.indexOf("SOLID MATRIX") < text.indexOf("MULTiphase"));
        hide(dlg);
        hide(chooser);
    }

    @Test
    public void coriolis() throws Exception {
        startShell("tidal");
        CoriolisDialog dlg = openFromShell("CORI", CoriolisDialog.class);
        setText(dlg, "jTextFieldCoriolis", "1.0e-4");
        click(dlg, "acrShell_CoriolisDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("CORIolis  Coefficient 1.0e-4"));
        hide(dlg);
    }
}
