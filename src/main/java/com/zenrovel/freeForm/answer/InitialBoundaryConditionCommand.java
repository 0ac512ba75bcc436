package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits the SET line of the initial-conditions dialog: the shell writes initial values with SET, which works on every grid.
 */
public class InitialBoundaryConditionCommand extends acrCmd
{
    private String variable = null;
    private String type = null;
    private String applyTo = null;
    private String value = null;

    public void setInitialBoundaryDependentVariable(String variable)
    {
        this.variable = variable;
    }

    public void setTypeOfInitialBoundary(String type)
    {
        this.type = type;
    }

    public void setApplyToVariable(String applyTo)
    {
        this.applyTo = applyTo;
    }

    public void setOtherCommand(String value)
    {
        this.value = value;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nSET " + variable + (type != null && type.length() > 0 ? " " + type : "") + ("everywhere".equals(applyTo) ? " everywhere" : " at " + applyTo) + " = " + value;
        return freeformCommand;
    }
}
