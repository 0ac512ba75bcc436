/*
 * Checks that applying custom fonts in the settings dialog changes fonts across the shell. The
 * test first checks the start-up label size, sets the menu and general family and size in the
 * dialog on the event thread, then applies and hides it. It then reads back the fonts of a menu, a
 * combo box in the commands dialog and a newly made label.
 */
package com.zenrovel.LnF;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.zenrovel.acrShell.Main;

/** Options > Custom Settings: Apply shows the chosen fonts in place of the start-up size. */
public class CustomSettingsDialogTest {

    private static void assertFont(String family, int size, Font f) {
        // The font's toString is the failure message, so a mismatch shows the whole font.
        assertEquals(f.toString(), family, f.getFamily());
        assertEquals(f.toString(), size, f.getSize());
    }

    @Test
    public void applyShowsTheChosenFontsInMenusAndLabels() throws Exception {
        startShell("answer");
        // Checks the start-up size first, so the later size-14 check shows a real change.
        assertEquals(11, UIManager.getFont("Label.font").getSize());
        clickMenuItem("customSettingsItem");
        CustomSettingsDialog dlg = waitFor(CustomSettingsDialog.class);
        // Controls are set on the event thread; the checked exceptions from fieldValue are wrapped
        // because Runnable cannot throw them.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox) fieldValue(dlg, "menuFamilyCBox")).setSelectedItem("Serif");
                ((JSpinner) fieldValue(dlg, "menuSizeSpinner")).setValue(15);
                ((JComboBox) fieldValue(dlg, "generalFamilyCBox")).setSelectedItem("Monospaced");
                ((JSpinner) fieldValue(dlg, "generalSizeSpinner")).setValue(14);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        click(dlg, "LnF_CustomSettingsDialog_applyButton");
        hide(dlg);
        assertFont("Serif", 15, Main.getShell().getJMenuBar().getMenu(0).getFont());
        assertFont("Monospaced", 14, field(Main.getShell().getCommandsDialog(), "appendCBox").getFont());
        // A label made after Apply takes its font from the look-and-feel defaults, so this shows
        // the general setting changed those defaults.
        assertFont("Monospaced", 14, new JLabel().getFont());
    }
}
