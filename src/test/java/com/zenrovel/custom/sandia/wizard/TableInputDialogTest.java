/*
 * Fills every row of the dialog's X and R columns, applies, and checks the stored lists. X
 * converts from feet at 0.3048 m and R from inches at 0.0254 m when the inches option is selected.
 * Closing the window without apply must leave the data invalid.
 */
package com.zenrovel.custom.sandia.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovel.acrShell.ShellTestSupport;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.Test;

/** Table of cavern X (feet) and R (inches or feet), applied into meters. */
public class TableInputDialogTest {

    private static void apply(TableInputDialog d, String x, String r) throws Exception {
        // Writes the same pair into each row, however many rows setNumberOfRows made.
        for (int i = 0; i < d._c1.length; i++) {
            d._c1[i].setText(x);
            d._c2[i].setText(r);
        }
        ((JButton) ShellTestSupport.find(d, "custom_wizard_TableInputDialog_applyButton")).doClick();
    }

    @Test
    public void applyAfterTheRowsAreSetAgainHoldsOnlyTheNewRowsInInches() throws Exception {
        TableInputDialog d = new TableInputDialog(new JDialog(), false);
        d.setNumberOfRows(2, "X", "R");
        apply(d, "10", "12");
        d.setNumberOfRows(1, "X", "R");
        assertTrue(d._inches.isSelected());
        apply(d, "20", "24");
        // The two rows from the first apply are gone after resizing to one row.
        assertEquals(1, d._data1.size());
        // 20 ft = 6.096 m and 24 in = 0.6096 m.
        assertEquals(20 * 0.3048, ((Double) d._data1.get(0)).doubleValue(), 1e-12);
        assertEquals(24 * 0.0254, ((Double) d._data2.get(0)).doubleValue(), 1e-12);
        d.dispose();
    }

    @Test
    public void closingTheWindowWithoutApplyLeavesTheTableInvalid() throws Exception {
        TableInputDialog d = new TableInputDialog(new JDialog(), false);
        d.setNumberOfRows(1, "X", "R");
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            d.setVisible(true);
            d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING));
        });
        assertFalse(d._validData);
        d.dispose();
    }
}
