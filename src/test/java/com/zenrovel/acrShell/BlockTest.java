/*
 * Builds a small structured dataset with default boundary regions, then drives the block dialog
 * the shell opens for BLOC. A moving solid block on the YMINIMUM region is refused for a
 * non-numeric velocity and accepted for 2.0. Blocking off the same region then brings up the
 * add-or-replace prompt, and choosing replace swaps the moving-block command for the OFF command.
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
 * Job 3, blocks: a moving solid block and the removal of a block, on a grid with its default
 * boundary regions, from the block dialog the shell opens for BLOC.
 */
public class BlockTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
        // The grid file and the input that names it go in the same temporary directory, since the
        // input refers to 'box.grd' by bare name.
        File dir = Files.createTempDirectory("grid").toFile();
        try (FileWriter w = new FileWriter(new File(dir, "box.grd"))) {
            w.write("0 1 2 0 1 2\n0 0 0 1 1 1\n");
        }
        File inp = new File(dir, "g.inp");
        try (FileWriter w = new FileWriter(inp)) {
            w.write("GRID 4 3\nCOORdinates X Y BLOCk 0 'box.grd'\n");
        }
        Main.getShell().getVisualizerBean().makeDatasetFromGridAndCoordinateCommands(inp.getPath());
        // Creates the named boundary regions, such as YMINIMUM, that the region combos below
        // select from.
        Main.getShell().getVisualizerBean().makeDefaultRegionsForStructuredDataset2D();
    }

    @Test
    public void movingBlockAndBlockRemoval() throws Exception {
        BlockAnswerDialog blocks = openFromShell("BLOC", BlockAnswerDialog.class);
        click(blocks, "jButtonSolidBlock");
        BlockImmersedDialog solid = waitFor(BlockImmersedDialog.class);
        select(solid, "jComboBoxSubRegions", "YMINIMUM");
        click(solid, "jCheckBoxMoving");
        setText(solid, "textVelocityU", "fast");
        click(solid, "acrShell_BlockOffDialog_applyButton");
        assertEquals("Only Real or Integer Numbers are allowed as Velocity U", closeMessage());
        setText(solid, "textVelocityU", "2.0");
        click(solid, "acrShell_BlockOffDialog_applyButton");
        // A valid apply closes the dialog, and the command written gives V as 0.0 because only U
        // was entered.
        assertFalse(solid.isShowing());
        assertTrue(commandsText(), commandsText().contains("BLOCkage at ID=YMINIMUM MOVIng U=2.0 V=0.0"));

        click(blocks, "jButtonOffPrevious");
        BlockOffDialog off = waitFor(BlockOffDialog.class);
        select(off, "jComboBoxSubRegions", "YMINIMUM");
        click(off, "acrShell_BlockOffDialog_applyButton");
        // The OFF command shares the BLOCkage keyword with the moving-block line, so the panel
        // asks whether to add or replace.
        AddOrReplaceDialog replace = waitFor(AddOrReplaceDialog.class);
        click(replace, "replaceRB");
        click(replace, "acrShell_AddOrReplaceDialog_applyButton");
        String text = commandsText();
        assertTrue(text, text.contains("BLOCkage OFF at ID=YMINIMUM"));
        // Replace removed the earlier line, so no MOVIng text is left.
        assertFalse(text, text.contains("MOVIng"));
        hide(off);
        hide(blocks);
    }
}
