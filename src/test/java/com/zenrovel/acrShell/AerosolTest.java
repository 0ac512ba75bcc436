package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 8: aerosol mechanics from the Edit menu: the AEROsol commands and their include file.
 */
public class AerosolTest {

    @BeforeClass
    public static void start() throws Exception {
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
        assertTrue(closeMessage().contains("Enter only numeric values"));
        assertFalse(commandsText().contains("AEROsol"));
        setText(dlg, "Number Of Size Class", "2");
        click(dlg, "acrShell_FastChemistryDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("AEROsol SECTion 2"));
        assertTrue(text, text.contains("INCLUDE 'aerosol_ibcp.dat'"));
        File include = new File(Main.getProjectDirectory(), "aerosol_ibcp.dat");
        assertTrue(include.exists());
        String lines = new String(Files.readAllBytes(include.toPath()));
        assertTrue(lines, lines.contains("CONVergence for ND02 1.0E-6"));
        assertTrue(lines, lines.contains("LIMIT ND01 MINIMUM 0.0 MAXIMUM 1.0E30"));
        hide(dlg);
        hide(edit);
    }
}
