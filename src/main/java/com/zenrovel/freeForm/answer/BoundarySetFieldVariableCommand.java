/*
 * Builds one SET line from five strings; the always part is the only optional one.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SET line for a field variable.
 */
public class BoundarySetFieldVariableCommand extends acrCmd
{
    private String variable = null;
    private String typeOfCondition = null;
    private String always = null;
    private String applyTo = null;
    private String value = null;

    public void setFieldDependentVariable(String variable)
    {
        this.variable = variable;
    }

    public void setTypeOfCondition(String typeOfCondition)
    {
        this.typeOfCondition = typeOfCondition;
    }

    public void setTypeToAlways(String always)
    {
        this.always = always;
    }

    public void setApplyToCondition(String applyTo)
    {
        this.applyTo = applyTo;
    }

    public void setFieldVariableOtherCommand(String value)
    {
        this.value = value;
    }

    @Override
    public String generateFreeformCommand()
    {
        // A null or empty always adds nothing, so no double space appears. T, FIXED, an empty
        // always, ALL and 300 give SET T FIXED ALL = 300, while an always of ALWAys gives SET T
        // FIXED ALWAys ALL = 300.
        freeformCommand = "\nSET " + variable + " " + typeOfCondition + (always != null && always.length() > 0 ? " " + always : "") + " " + applyTo + " = " + value;
        return freeformCommand;
    }
}
