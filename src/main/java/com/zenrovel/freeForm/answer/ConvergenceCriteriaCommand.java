package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a CONVergence line, built from its parts or passed through whole.
 */
public class ConvergenceCriteriaCommand extends acrCmd
{
    private String variable = null;
    private String based = null;
    private String fluidPhase = null;
    private boolean reference = false;
    private String command = null;

    public void setConvergenceVariable(String variable)
    {
        this.variable = variable;
    }

    public void setConvergenceBased(String based)
    {
        this.based = based;
    }

    public void setConvergenceFluidPhase(String fluidPhase)
    {
        this.fluidPhase = fluidPhase;
    }

    public void isReferenceVariable(boolean reference)
    {
        this.reference = reference;
    }

    /**
     * The whole text of one or more CONVergence lines; the count is not needed to print them.
     */
    public void setConvergenceCommand(String command, int count)
    {
        this.command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = (command != null ? command : "\nCONVergence Criteria " + variable + " " + based + (fluidPhase != null ? " " + fluidPhase : "") + (reference ? " REFErence" : ""));
        return freeformCommand;
    }
}
