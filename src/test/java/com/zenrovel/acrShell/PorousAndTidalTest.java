/*
 * Exercises porous-medium and tidal command dialogs. Each test starts its own shell for the
 * application it needs ("porflow" or "tidal") instead of sharing one. A test opens a dialog from
 * the shell's commands and fills its fields. It then applies and checks the command text the shell
 * holds, or checks that a bad entry is refused and nothing is written. The precipitation test also
 * builds a small structured grid on disk, so that a default region exists for the ID the command
 * ends with.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Jobs 10 and 11 in their own applications: phase change from the advanced solid matrix panel,
 * porosity, the multiphase chooser, the wizard's problem type and precipitation with the
 * installation's species (porflow), and Coriolis and a tide series (tidal).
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
        // No field is set before this apply, so the temperature in the expected command is
        // whatever the phase dialog starts with.
        assertTrue(commandsText(), commandsText().contains("PHASe CHANge  at 45 Degrees Centigrade"));
        hide(phase);
        hide(advanced);
        hide(edit);

        MultiphaseCharacteristicsDialog chooser = openFromShell("MULT", MultiphaseCharacteristicsDialog.class);
        click(chooser, "brooksAndCoreyButton");
        BrooksAndCoreyRelationDialog dlg = waitFor(BrooksAndCoreyRelationDialog.class);
        click(dlg, "acrShell_BrooksAndCoreyRelationDialog_applyButton");
        // The first apply has every field blank, and the refusal names the power exponent; the
        // five fields are then filled before applying again.
        assertEquals("Enter value of Power Exponent A", closeMessage());
        setText(dlg, "textPowerExponent", "2");
        setText(dlg, "textAirEntryPressure", "0.5");
        setText(dlg, "textResidualSaturation", "0.1");
        setText(dlg, "textResidualGasPhaseSaturation", "0.0");
        setText(dlg, "textMinimumKr", "0.0");
        click(dlg, "acrShell_BrooksAndCoreyRelationDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("MULTiphase BROOks"));
        // Checks order as well: the SOLID MATRIX text must come before the MULTiphase command in
        // the commands text.
        assertTrue(text, text.indexOf("SOLID MATRIX") < text.indexOf("MULTiphase"));
        hide(dlg);
        hide(chooser);
    }

    @Test
    public void diffusionalPorosityWithoutATotalStaysThird() throws Exception {
        startShell("porflow");
        EditMenuDialog edit = openFromShell("MATE", EditMenuDialog.class);
        click(edit, "PoropropButton");
        PorosityPropertiesDialog dlg = waitFor(PorosityPropertiesDialog.class);
        click(dlg, "checkSpecificPorosity");
        setText(dlg, "textEffectiveFlow", "0.3");
        click(dlg, "checkDiffusionalPorosity");
        setText(dlg, "textDiffusionalPorosity", "0.1");
        click(dlg, "acrShell_PorosityPropertiesDialog_applyButton");
        // As the test's name says, with no total porosity given the diffusional value 0.1 stays in
        // third place, and the effective flow value 0.3 fills the first two.
        assertTrue(commandsText(), commandsText().contains("POROsity For Entire Domain(Volume)  0.3 0.3 0.1"));
        hide(edit);
    }

    @Test
    public void noProblemTypeIsNotMultiphase() throws Exception {
        startShell("porflow");
        // invokeLater instead of invokeAndWait lets the test thread go on and find the wizard
        // entry dialog while it is showing.
        SwingUtilities.invokeLater(() -> Main.getShell().showWizardEntryDialog());
        PorflowWizardEntryDialog dlg = waitFor(PorflowWizardEntryDialog.class);
        clickField(dlg, "noneRB");
        click(dlg, "acrShell_PorflowWizardEntryDialog_applyButton");
        assertFalse(Main.isMultiphaseFlow());
        // Applying with no problem type opens the wizard dialog, which is hidden to leave the
        // shell idle.
        hide(waitFor(WizardDialog.class));
    }

    @Test
    public void precipitationWithTheInstalledSpecies() throws Exception {
        // The shell gets the text of installation/ACRINIT.ACR as a second argument, so the species
        // named in the expected command (C and C2) come from that file.
        startShell("porflow", new String(Files.readAllBytes(Paths.get("installation", "ACRINIT.ACR"))));
        File dir = Files.createTempDirectory("grid").toFile();
        // The grid file and a commands file that names it by relative path sit in one temporary
        // directory. The dataset built from g.inp and its default 2D regions supply the region ID
        // the precipitation command ends with.
        Files.write(new File(dir, "box.grd").toPath(), "0 1 2 0 1 2\n0 0 0 1 1 1\n".getBytes());
        Files.write(new File(dir, "g.inp").toPath(), "GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n".getBytes());
        Main.getShell().getVisualizerBean().makeDatasetFromGridAndCoordinateCommands(new File(dir, "g.inp").getPath());
        Main.getShell().getVisualizerBean().makeDefaultRegionsForStructuredDataset2D();
        EditMenuDialog edit = openFromShell("MATE", EditMenuDialog.class);
        click(edit, "advancedButton");
        SolidMatrixPropsPanel_Advanced advanced = waitFor(SolidMatrixPropsPanel_Advanced.class);
        click(advanced, "precipitationButton");
        PrecipitationDialog dlg = waitFor(PrecipitationDialog.class);
        // These fields are looked up with field() and set directly on the event thread instead of
        // through setText. The typed rate name r1 shows upper-cased as R1 in the command.
        for (String[] typed : new String[][] {{"jTextFieldPrecRate", "r1"}, {"jTextFieldFreequency", "2"}, {"jTextFieldSolubilityLimit", "0.5"}}) {
            JTextComponent f = (JTextComponent) field(dlg, typed[0]);
            SwingUtilities.invokeAndWait(() -> f.setText(typed[1]));
        }
        click(dlg, "acrShell_ProblemDialogPorflow_applyButton");
        assertTrue(commandsText(), commandsText().contains("PRECipitation  reaction R1 from C to C2 with Frequency = 2, Solubility = 0.5: ID = XMINIMUM"));
        hide(dlg);
        hide(advanced);
        hide(edit);
    }

    @Test
    public void coriolis() throws Exception {
        startShell("tidal");
        CoriolisDialog dlg = openFromShell("CORI", CoriolisDialog.class);
        // The coefficient must appear in the command exactly as typed, 1.0e-4, not reformatted.
        setText(dlg, "jTextFieldCoriolis", "1.0e-4");
        click(dlg, "acrShell_CoriolisDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("CORIolis  Coefficient 1.0e-4"));
        hide(dlg);
    }

    @Test
    public void tideSeriesWithABlankCellIsNotWritten() throws Exception {
        startShell("tidal");
        TideDialog tide = openFromShell("TIDE", TideDialog.class);
        click(tide, "jButtonSineCosine");
        TideSineCosineDialog dlg = waitFor(TideSineCosineDialog.class);
        setText(dlg, "jTextFieldNumberOfSets", "1");
        // Typing the count alone does not build the table. An Enter key press is sent straight to
        // the field's key listeners on the event thread to make the dialog build its row. Row 0,
        // column 2 of that table is then blanked.
        javax.swing.JTextField count = (javax.swing.JTextField) find(dlg, "jTextFieldNumberOfSets");
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.event.KeyListener l : count.getKeyListeners())
                l.keyPressed(new java.awt.event.KeyEvent(count, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
            ((javax.swing.JTable) find(dlg, "Enter number of values")).setValueAt("", 0, 2);
        });
        click(dlg, "acrShell_TideSineCosineDialog_applyButton");
        // The blank cell is refused with this message, and the dialog must stay open with no
        // SERIes command reaching the text.
        assertEquals("Number format error! Please fill all fields", closeMessage());
        assertTrue(dlg.isShowing());
        assertFalse(commandsText(), commandsText().contains("SERIes"));
        hide(dlg);
        hide(tide);
    }
}
