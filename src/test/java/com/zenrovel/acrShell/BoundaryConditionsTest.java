/*
 * Builds a small structured grid, with no named regions, and drives three boundary dialogs from
 * the shell's commands combo. An inlet on a whole boundary is written at once. A symmetry command
 * set by region is refused because no region exists, and is then written for a boundary. A
 * boundary value is refused while its constant is empty and written once it is 5.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 3: boundary conditions on a small structured grid, from the shell's commands combo.
 */
public class BoundaryConditionsTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
        File dir = Files.createTempDirectory("grid").toFile();
        try (FileWriter w = new FileWriter(new File(dir, "box.grd"))) {
            w.write("0 1 2 0 1 2\n0 0 0 1 1 1\n");
        }
        File inp = new File(dir, "g.inp");
        try (FileWriter w = new FileWriter(inp)) {
            w.write("GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n");
        }
        // No default regions are made here, which is what makes the region choice in the symmetry
        // test fail.
        Main.getShell().getVisualizerBean().makeDatasetFromGridAndCoordinateCommands(inp.getPath());
    }

    @Test
    public void inletAtAnEntireBoundary() throws Exception {
        InletDialog dlg = openFromShell("INLE", InletDialog.class);
        click(dlg, "inBoundRButton");
        select(dlg, "inBoundDirCBox", "X-");
        click(dlg, "acrShell_InletDialog_applyButton");
        // A valid apply hides the dialog, so the command below was written and the dialog closed.
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("INLEt at X- boundary"));
    }

    @Test
    public void regionWithoutRegionsIsRefused() throws Exception {
        SymmetryDialog dlg = openFromShell("SYMM", SymmetryDialog.class);
        click(dlg, "SymmRegionRButton");
        click(dlg, "acrShell_SymmetryDialog_applyButton");
        assertEquals("No Region Defined for Selection", closeMessage());
        // After the refusal the dialog stays open, so the same instance can be switched to a
        // boundary choice.
        assertTrue(dlg.isShowing());
        click(dlg, "SymmBoundRButton");
        select(dlg, "SymmBoundDirCBox", "Y+");
        click(dlg, "acrShell_SymmetryDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("SYMMetry at Y+ boundary"));
    }

    @Test
    public void boundaryValueOfAVariable() throws Exception {
        BoundaryConditionsDialog dlg = openFromShell("BOUN", BoundaryConditionsDialog.class);
        select(dlg, "boundEntireCBox", "Y-");
        // An empty constant counts as not a number and gives the message below.
        setText(dlg, "constantTField", "");
        click(dlg, "acrShell_BoundaryConditionsDialog_applyButton");
        assertEquals("Only Real or Integer numbers are allowed For Constant Value", closeMessage());
        setText(dlg, "constantTField", "5");
        click(dlg, "acrShell_BoundaryConditionsDialog_applyButton");
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("BOUNdary VALUe of U at Y- boundary = 5"));
    }
}
