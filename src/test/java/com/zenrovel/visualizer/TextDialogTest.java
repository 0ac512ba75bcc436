package com.zenrovel.visualizer;

import static org.junit.Assert.assertEquals;

import com.zenrovel.acrShell.ShellTestSupport;
import com.zenrovel.visualizer.gui.TextDialog;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The visualizer's text dialog: strings are added with Apply at a position inside the unit square.
 */
public class TextDialogTest {

    /** Apply with X outside 0..1 warns and adds no string. */
    @Test
    public void textOutsideUnitSquareIsNotAdded() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        final TextDialog dialog = (TextDialog) ShellTestSupport.fieldValue(vb, "_textDialog");
        ShellTestSupport.setText(dialog, "TextCommand", "Inlet");
        ShellTestSupport.setText(dialog, "XValue", "1.5");
        ShellTestSupport.setText(dialog, "YValue", "0.5");
        ShellTestSupport.setText(dialog, "FontSize", "12");
        SwingUtilities.invokeLater(() -> dialog.getApplyButton().doClick());
        assertEquals("X and Y values should be in between  0 and 1 ", ShellTestSupport.closeMessage());
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(0, ((JComboBox) ShellTestSupport.fieldValue(dialog, "jComboBox1")).getItemCount());
    }

    /** A string added by a new dialog goes after one the bean already holds, not over it. */
    @Test
    public void addedTextKeepsAStringTheBeanAlreadyHolds() throws Exception {
        VisualizerBean vb = VisualizerTestData.shellBean();
        new VisualizerTestData().load(vb, false);
        final TextDialog dialog = new TextDialog((java.awt.Frame) null, false, vb);
        int before = vb.getNumberOfTextStrings();
        SwingUtilities.invokeAndWait(() -> { try { vb.addText("Script"); } catch (Exception e) { throw new RuntimeException(e); } });
        ShellTestSupport.setText(dialog, "TextCommand", "Inlet");
        ShellTestSupport.setText(dialog, "XValue", "0.5");
        ShellTestSupport.setText(dialog, "YValue", "0.5");
        ShellTestSupport.setText(dialog, "FontSize", "12");
        SwingUtilities.invokeAndWait(() -> dialog.getApplyButton().doClick());
        assertEquals(before + 2, vb.getNumberOfTextStrings());
    }
}
