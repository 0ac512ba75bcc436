package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an INITial value line.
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
        freeformCommand = "\nINITial " + variable + (type != null && type.length() > 0 ? " " + type : "") + " at " + applyTo + " = " + value;
        return freeformCommand;
    }
}
