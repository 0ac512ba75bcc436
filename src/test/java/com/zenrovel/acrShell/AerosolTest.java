/*
 * Runs the aerosol mechanics dialog, opened from the Edit menu, against one shell started once for
 * the whole class. The first test shows that a non-numeric size-class count is refused, adds a
 * monodisperse and a log-normal source, and checks both the commands text and the include file
 * written to the project directory. The other two tests check a constant puff source's time table
 * and the constant coagulation kernel. Two of the tests clear the commands file, because all three
 * share the shell's state.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 8: aerosol mechanics from the Edit menu: the AEROsol commands and their include file, with
 * the sources added as typed.
 */
public class AerosolTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once for the class, so the commands text and the include file carry over between
        // tests.
        startShell("answer");
    }

    @Test
    public void aerosolCommandsAndTheirIncludeFile() throws Exception {
        clickField(Main.getShell(), "aerosolDynamics");
        EditMenuDialog edit = waitFor(EditMenuDialog.class);
        click(edit, "jButton1");
        AerosolMechanicsDialog dlg = waitFor(AerosolMechanicsDialog.class);
        setText(dlg, "Number Of Size Class", "two");
        click(dlg, "acrShell_FastChemistryDialog_applyButton");
        // The refusal must leave no AEROsol command behind, which the next line checks.
        assertTrue(closeMessage().contains("Enter only numeric values"));
        assertFalse(commandsText().contains("AEROsol"));
        clickField(dlg, "jRadioButtonContinuousSource");
        clickField(dlg, "jCheckBoxEntireDomain");
        // Fields are found by their label text as the dialog shows it, so these strings must match
        // the labels exactly.
        setText(dlg, "Distribution type -> Monodisperse -> strength", "5.0E11");
        clickField(dlg, "jButtonAddCmd");
        clickField(dlg, "jRadioButtonLognormal");
        setText(dlg, "Distrubution type -> Log normal -> CMD", "20");
        setText(dlg, "Distrubution type -> Log normal -> Sigma", "1.5");
        setText(dlg, "Distrubution type -> Log normal -> Strength", "3.0E11");
        clickField(dlg, "jButtonAddCmd");
        TableModel rows = ((JTable) field(dlg, "jTableCommandList")).getModel();
        // Column 1 of each row holds the command text; row 0 is the monodisperse source, row 1 the
        // log-normal one.
        assertTrue(String.valueOf(rows.getValueAt(0, 1)).endsWith("ND01 5.0E11"));
        assertTrue(String.valueOf(rows.getValueAt(1, 1)).contains("CMD=20.0 Sigma=1.5strength=3.0E11"));
        setText(dlg, "Number Of Size Class", "2");
        click(dlg, "acrShell_FastChemistryDialog_applyButton");
        String text = commandsText();
        // A valid count of 2 puts the section command and the include line into the commands text.
        assertTrue(text, text.contains("AEROsol SECTion 2"));
        assertTrue(text, text.contains("INCLUDE 'aerosol_ibcp.dat'"));
        File include = new File(Main.getProjectDirectory(), "aerosol_ibcp.dat");
        assertTrue(include.exists());
        String lines = new String(Files.readAllBytes(include.toPath()));
        // Inside the include file the strength is written as 5E11, not as it was typed (5.0E11),
        // with two spaces after the keyword.
        assertTrue(lines, lines.contains("SOURce  ND01 5E11\n"));
        assertTrue(lines, lines.contains("CONVergence for ND02 1.0E-6"));
        assertTrue(lines, lines.contains("LIMIT ND01 MINIMUM 0.0 MAXIMUM 1.0E30"));
        hide(dlg);
        hide(edit);
    }

    @Test
    public void aConstantPuffSourceWritesItsStrengthInTheTimeTable() throws Exception {
        CommandPanel panel = Main.getShell().getShellBean().getCommandPanel();
        // Starts from an empty commands file, so the add-or-replace prompt cannot appear for an
        // AEROsol line left by another test.
        SwingUtilities.invokeAndWait(() -> panel.setCommandsFileContents(""));
        clickField(Main.getShell(), "aerosolDynamics");
        EditMenuDialog edit = waitFor(EditMenuDialog.class);
        click(edit, "jButton1");
        AerosolMechanicsDialog dlg = waitFor(AerosolMechanicsDialog.class);
        clickField(dlg, "jRadioButtonPuffSource");
        clickField(dlg, "jCheckBoxEntireDomain");
        clickField(dlg, "jRadioButtonConstantDistribution");
        clickField(dlg, "jButtonAddCmd");
        click(dlg, "acrShell_FastChemistryDialog_applyButton");
        String lines = new String(Files.readAllBytes(new File(Main.getProjectDirectory(), "aerosol_ibcp.dat").toPath()));
        // The constant distribution writes the same strength at the two times of the table.
        assertTrue(lines, lines.contains("ND02\n(0.0, 1E12) (1.0, 1E12) "));
        hide(dlg);
        hide(edit);
        // Cleared again so the shared shell does not carry this test's commands into the next one.
        SwingUtilities.invokeAndWait(() -> panel.setCommandsFileContents(""));
    }

    @Test
    public void theConstantKernelSendsItsValue() throws Exception {
        clickField(Main.getShell(), "aerosolDynamics");
        EditMenuDialog edit = waitFor(EditMenuDialog.class);
        click(edit, "jButton1");
        AerosolMechanicsDialog dlg = waitFor(AerosolMechanicsDialog.class);
        clickField(dlg, "jRadioButtonConstant");
        setText(dlg, "Constant kernel value", "2.5");
        click(dlg, "acrShell_FastChemistryDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("AEROsol COAGulation KERNel CONStant 2.5"));
        hide(dlg);
        hide(edit);
        CommandPanel panel = Main.getShell().getShellBean().getCommandPanel();
        // Cleared after the check so the kernel line does not remain for the other tests.
        SwingUtilities.invokeAndWait(() -> panel.setCommandsFileContents(""));
    }
}
