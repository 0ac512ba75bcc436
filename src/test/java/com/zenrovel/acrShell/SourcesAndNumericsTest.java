/*
 * Drives four command dialogs through the shared shell and checks the text each adds to the
 * commands file. The decay test first applies an empty rate to see it refused, then applies 0.5
 * and checks that the line follows the SOURCE & SINK heading. The spherical-angles test gives a
 * two-component axis for the 2D project. The multiple-values test builds its expected variable
 * names from the dialog's own list, then answers the input box and any add-or-replace prompt that
 * apply raises. The convergence test sets a global residual and checks the resulting command.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 9 and 12: a decay source from the sources panel and a convergence criterion, from the
 * commands combo; flow at spherical angles in a 2D project.
 */
public class SourcesAndNumericsTest {

    @BeforeClass
    public static void start() throws Exception {
        startShell("answer");
    }

    @Test
    public void linearDecayWithARate() throws Exception {
        EditMenuDialog edit = openFromShell("DECA", EditMenuDialog.class);
        click(edit, "jButton18");
        DirectLinearDecayDialog dlg = waitFor(DirectLinearDecayDialog.class);
        click(dlg, "radioDecayRate");
        click(dlg, "initialEntireDomainRButton");
        // assertNotNull only checks that some message is shown for the empty rate, not its
        // wording.
        setText(dlg, "textDecayRate", "");
        click(dlg, "acrShell_DirectLinearDecayDialog_applyButton");
        assertNotNull(closeMessage());
        setText(dlg, "textDecayRate", "0.5");
        click(dlg, "acrShell_DirectLinearDecayDialog_applyButton");
        String text = commandsText();
        // The trailing newline checks that the command line ends right after the rate.
        assertTrue(text, text.contains("DECAy of U for entire domain RATE = 0.5\n"));
        assertTrue(text, text.indexOf("SOURCE & SINK") < text.indexOf("DECAy"));
        hide(dlg);
        hide(edit);
    }

    @Test
    public void flowAtSphericalAnglesIn2D() throws Exception {
        FlowVarDialog flow = openFromShell("FLOW", FlowVarDialog.class);
        click(flow, "sphericalButton");
        FlowAtSphericalAnglesDialog dlg = waitFor(FlowAtSphericalAnglesDialog.class);
        setText(dlg, "constantTextField", "0.05");
        setText(dlg, "deflectionTextField", "25");
        setText(dlg, "rotationTextField", "40");
        // The axis has only x and y components, and the command prints them as "(1, 0)".
        setText(dlg, "xTextField", "1");
        setText(dlg, "yTextField", "0");
        click(dlg, "acrShell_FlowAtSpericalAnglesDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("SPHErical angles  Theta= 25 Phi= 40 Axis= (1, 0) of"));
        hide(flow);
    }

    @Test
    public void multipleFlowValuesNameTheSelectedVariables() throws Exception {
        FlowVarDialog flow = openFromShell("FLOW", FlowVarDialog.class);
        click(flow, "flowTabButton");
        FlowWithMultipleDialog dlg = waitFor(FlowWithMultipleDialog.class);
        javax.swing.JList<?> list = (javax.swing.JList<?>) field(dlg, "dependentVarList");
        javax.swing.SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] {0, 1}));
        // The expected names come from the list model, trimmed, so the test holds whatever the
        // first two dependent variables are.
        String vars = list.getModel().getElementAt(0).toString().trim() + " " + list.getModel().getElementAt(1).toString().trim();
        // clickField is used because these controls are kept in fields without component names.
        clickField(dlg, "radioFlowInjectionTabularFunctionGetTable");
        javax.swing.JTextField file = (javax.swing.JTextField) field(dlg, "textGetTabularTableFile");
        javax.swing.SwingUtilities.invokeAndWait(() -> file.setText("flow.tbl"));
        clickField(dlg, "acrShell_FlowWithMultipleDialog_applyButton");
        // Applying asks for a value in an input box, which is answered with 2 as if typed and
        // confirmed.
        answerInput("2");
        Thread.sleep(300);
        // a flow command already present (another job's) is offered for replacement: add this one
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof AddOrReplaceDialog && w.isShowing())
                click((AddOrReplaceDialog) w, "acrShell_AddOrReplaceDialog_applyButton");
        // The trailing space checks that the two selected names end the variable part of the
        // command.
        assertTrue(commandsText(), commandsText().contains("SOURCE FLOW MULTiple values " + vars + " "));
        hide(flow);
    }

    @Test
    public void globalResidualConvergence() throws Exception {
        ConvergenceDialog dlg = openFromShell("CONV", ConvergenceDialog.class);
        click(dlg, "radioGlobalResidual");
        setText(dlg, "textGlobalResidual", "1.e-4");
        click(dlg, "acrShell_ConvergenceDialog_applyButton");
        assertTrue(commandsText(), commandsText().contains("CONVergence Criteria MOMEntum GLOBal 1.e-4 1"));
        hide(dlg);
    }
}
