/*
 * Exercises four shell dialogs and panels directly rather than through the commands combo. The
 * four cover the new-variable box's OK path, an empty variable list, numeric checking of
 * fractional grid-corner coordinates, and typing into the tabular-relation area of the
 * flow-at-boundary dialog. Swing work runs on the event thread. Calls that may show or wait on a
 * window are queued with invokeLater, so the test thread stays free to poll for and answer
 * windows.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dialogs and panels the shell builds outside the commands combo: the new variable box, the active
 * variables list, the grid corner table and the tabular relation area of the flow at boundary
 * dialog.
 */
public class ShellPanelsTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void newVariableBoxClosesOnOkWithTheName() throws Exception {
        // invokeLater lets the test thread go on to waitFor while the event thread builds and
        // shows the dialog.
        SwingUtilities.invokeLater(() -> new AddNewVarDialog(Main.getShell(), true));
        AddNewVarDialog dlg = waitFor(AddNewVarDialog.class);
        SwingUtilities.invokeAndWait(() -> find(dlg, JTextField.class).setText("W"));
        // find by class returns the first JButton in depth-first order, so the next assertion also
        // confirms it is the OK button.
        AbstractButton ok = find(dlg, JButton.class);
        assertEquals("OK", ok.getText());
        SwingUtilities.invokeLater(() -> ok.doClick());
        // doClick is queued on the event thread, and the pause gives it time to run before the
        // dialog's state is read.
        Thread.sleep(300);
        assertFalse(dlg.isShowing());
        assertEquals("W", dlg.getVariableName());
    }

    @Test
    public void emptyVariableListClearsTheActiveVariables() throws Exception {
        // The one-element array lets the lambda hand the panel built on the event thread back to
        // the test.
        final VariablesPanel[] panel = new VariablesPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new VariablesPanel(Main.getShell().getShellBean());
            panel[0].setFullNames(new String[0]);
        });
        assertEquals("", ((JTextArea) find(panel[0], "activeVariablesTextArea")).getText());
    }

    @Test
    public void fractionalCornerCoordinatesAreNumbers() throws Exception {
        GridCornerPointsPanel panel = new GridCornerPointsPanel();
        for (String name : new String[] {"xTextField", "yTextField", "zTextField"})
            for (JTextField f : (JTextField[]) fieldValue(panel, name))
                f.setText("0.5");
        final boolean[] ok = new boolean[1];
        // doCheck runs via invokeLater because a refusal box could block it, and closeMessage
        // returns null only when no box appears within about two seconds.
        SwingUtilities.invokeLater(() -> ok[0] = panel.doCheck());
        assertNull(closeMessage());
        // An empty invokeAndWait returns only after the queued doCheck has run, so ok[0] holds its
        // result.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(ok[0]);
    }

    @Test
    public void typedTabularRelationKeepsItsOrder() throws Exception {
        acrShell shell = Main.getShell();
        FlowAtBoundaryDialog dlg = new FlowAtBoundaryDialog(shell, shell.getShellBean(), shell.getVisualizerBean(), false);
        SwingUtilities.invokeAndWait(() -> dlg.setVisible(true));
        JRadioButton tabular = (JRadioButton) field(dlg, "radioDirectInjectionTabularRelation");
        JTextArea area = (JTextArea) field(dlg, "textDirectInjectionTabularRelation");
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(dlg, "jTabbedPane1");
        SwingUtilities.invokeAndWait(() -> {
            // The area lies on the Other Conditions tab, and it must be showing for
            // getLocationOnScreen to work.
            tabs.setSelectedIndex(tabs.indexOfTab("Other Conditions"));
            tabular.setSelected(true);
        });
        Thread.sleep(300);
        java.awt.Point p = area.getLocationOnScreen();
        // A real mouse click through Robot gives the area focus as a user would, and the loop
        // waits up to 3 s (60 × 50 ms) for it.
        java.awt.Robot robot = new java.awt.Robot();
        robot.mouseMove(p.x + 5, p.y + 5);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 0; i < 60 && !area.isFocusOwner(); i++)
            Thread.sleep(50);
        assertTrue(area.isFocusOwner());
        SwingUtilities.invokeAndWait(() -> {
            // Each replaceSelection inserts at the caret, so "12" results only if the caret moves
            // past the first insertion.
            area.replaceSelection("1");
            area.replaceSelection("2");
        });
        assertEquals("12", area.getText());
        hide(dlg);
    }
}
