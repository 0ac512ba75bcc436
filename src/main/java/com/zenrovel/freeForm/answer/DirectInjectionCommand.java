/*
 * Builds a SOURce line that injects one dependent variable directly. Source type, strength type
 * and region name are optional and added in that order after a single space when non-null.
 * FlowAtBoundaryCommand reuses this line and sets the region through its own setter.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SOURce line that injects a dependent variable directly.
 */
public class DirectInjectionCommand extends acrCmd
{
    private String variable = null;
    private String sourceType = null;
    private String strengthType = null;
    private String regionName = null;
    private String otherInjectionCommand = null;

    public void setDirectInjectionDependentVariable(String variable)
    {
        this.variable = variable;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    public void setStrengthType(String strengthType)
    {
        this.strengthType = strengthType;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public void setOtherInjectionCommand(String otherInjectionCommand)
    {
        this.otherInjectionCommand = otherInjectionCommand;
    }

    @Override
    public String generateFreeformCommand()
    {
        // otherInjectionCommand has no null check and always ends the line, so it must be set
        // first; when unset, Java prints it as the text null.
        freeformCommand = "\nSOURce of " + variable + (sourceType != null ? " " + sourceType : "") + (strengthType != null ? " " + strengthType : "") + (regionName != null ? " " + regionName : "") + " " + otherInjectionCommand;
        return freeformCommand;
    }
}
