/*
 * Runs initial-condition and field-control dialogs against one shell started once for the class.
 * INIT first shows a notice, which openAfterNotice closes and returns. After that, a constant
 * initial value is refused when empty and written as a SET command. The tests also cover add
 * followed by replace, smoothing reached through the conditions panel, and a tabular relation
 * entered in a two-row table.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 4: initial conditions and field control, from the commands combo and from the Edit menu's
 * conditions panel.
 */
public class InitialConditionsTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void initialValueIsWrittenAsSetAfterTheNotice() throws Exception {
        // The notice text is returned, and it has to mention SET because the dialog writes SET
        // commands.
        assertTrue(openAfterNotice("INIT").contains("SET command"));
        InitialConditionsDialog dlg = waitFor(InitialConditionsDialog.class);
        click(dlg, "InitialConstantRButton");
        setText(dlg, "initialConstantTField", "");
        click(dlg, "acrShell_InitialConditionsDialog_applyButton");
        // An empty constant is refused before any command is written.
        assertTrue(closeMessage().contains("Enter Constant value"));
        setText(dlg, "initialConstantTField", "300");
        click(dlg, "initialEntireDomainRButton");
        click(dlg, "acrShell_InitialConditionsDialog_applyButton");
        // The leading newline makes sure SET starts a line of its own.
        assertTrue(commandsText(), commandsText().contains("\nSET U everywhere = 300"));
        // Cancel closes the dialog, so the next test opens a fresh one.
        click(dlg, "acrShell_InitialConditionsDialog_cancelButton");
    }

    @Test
    public void replaceAfterAddWritesAPlainSet() throws Exception {
        openAfterNotice("INIT");
        InitialConditionsDialog dlg = waitFor(InitialConditionsDialog.class);
        click(dlg, "InitialConstantRButton");
        setText(dlg, "initialConstantTField", "7");
        click(dlg, "initialEntireDomainRButton");
        click(dlg, "initialAddRButton");
        // Replace is chosen after Add, and the command must come out as the same plain SET as in
        // the first test.
        click(dlg, "initialReplaceRButton");
        click(dlg, "acrShell_InitialConditionsDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("\nSET U everywhere = 7"));
        click(dlg, "acrShell_InitialConditionsDialog_cancelButton");
    }

    @Test
    public void smoothingFromTheConditionsPanel() throws Exception {
        clickMenuItem("conditionsItem");
        EditMenuDialog edit = waitFor(EditMenuDialog.class);
        // Only checks that the conditions panel has the initial-conditions button; smoothing is
        // reached through the Advanced panel.
        assertNotNull(find(edit, "initialConditionsButton"));
        click(edit, "advancedButton");
        ConditionsPanel_Advanced adv = waitFor(ConditionsPanel_Advanced.class);
        clickField(adv, "jButton3");
        SmoothLocalSolutionDialog dlg = waitFor(SmoothLocalSolutionDialog.class);
        click(dlg, "acrShell_SmoothLocalSolutionDialog_applyButton");
        assertEquals("Select the Variables to Smooth", closeMessage());
        // The list is changed on the event thread; indices 0 and 1 are the U and V named in the
        // check below.
        javax.swing.SwingUtilities.invokeAndWait(() -> ((javax.swing.JList) find(dlg, "smoothVarList")).setSelectedIndices(new int[] {0, 1}));
        click(dlg, "acrShell_SmoothLocalSolutionDialog_applyButton");
        assertFalse(dlg.isShowing());
        assertTrue(commandsText(), commandsText().contains("SMOOth U V for Entire Domain"));
        hide(adv);
        hide(edit);
    }

    @Test
    public void tabularRelationFromItsTable() throws Exception {
        openAfterNotice("INIT");
        InitialConditionsDialog dlg = waitFor(InitialConditionsDialog.class);
        click(dlg, "initialEntireDomainRButton");
        click(dlg, "initialTabularRButton");
        // The prompt is answered with 2, which gives the two-row table filled below.
        answerInput("2");
        acrGuiTabularRelationPanel table = waitFor(acrGuiTabularRelationPanel.class);
        javax.swing.JTable cells = (javax.swing.JTable) fieldValue(table, "_table");
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            cells.setValueAt("0", 0, 0);
            cells.setValueAt("1.5", 0, 1);
            cells.setValueAt("10", 1, 0);
        });
        click(table, "acrGuiTabularRelationPanel_okButton");
        // Cell (1,1) is still empty, so OK is refused and the table stays open.
        assertTrue(closeMessage().contains("in every cell of the 2 data sets"));
        javax.swing.SwingUtilities.invokeAndWait(() -> cells.setValueAt("2.5", 1, 1));
        click(table, "acrGuiTabularRelationPanel_okButton");
        assertFalse(table.isShowing());
        // Each table row becomes one "x y" line of the text area, with the lines joined by a
        // newline.
        assertEquals("0 1.5\n10 2.5", ((javax.swing.JTextArea) find(dlg, "initialTabularTArea")).getText());
        click(dlg, "acrShell_InitialConditionsDialog_applyButton");
        // The tabular text is added after the independent-variable part of the SET command.
        assertTrue(commandsText(), commandsText().contains("SET U everywhere = indep. var X 0 1.5\n10 2.5"));
        click(dlg, "acrShell_InitialConditionsDialog_cancelButton");
    }
}
