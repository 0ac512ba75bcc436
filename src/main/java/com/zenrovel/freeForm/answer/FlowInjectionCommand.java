/*
 * Builds a SOURce FLOW line in which fixed values of the listed variables enter with the flow.
 * FlowFixedVariablesMomentumCommand overrides keyword to add MOMEntum. FlowWithFixedCommand keeps
 * the line and sets the region through its own setter.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SOURce FLOW line: fixed values of the listed variables injected with the flow.
 */
public class FlowInjectionCommand extends acrCmd
{
    private String sourceType = null;
    private String strengthType = null;
    private String regionName = null;
    private String otherInjectionCommand = null;
    private String variableList = null;

    public void setFlowSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    public void setFlowStrengthType(String strengthType)
    {
        this.strengthType = strengthType;
    }

    public void setFlowRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public void setFlowOtherInjectionCommand(String otherInjectionCommand)
    {
        this.otherInjectionCommand = otherInjectionCommand;
    }

    public void setFlowInjectionVaribaleList(String variableList)
    {
        this.variableList = variableList;
    }

    /**
     * Subclasses replace only this opening text; the rest of the line is built the same way for
     * all of them.
     */
    protected String keyword()
    {
        return "\nSOURce FLOW with fixed values of";
    }

    @Override
    public String generateFreeformCommand()
    {
        // The list joins the keyword with no space, so it must start with one. Optional parts are
        // skipped when null, but otherInjectionCommand is always appended.
        freeformCommand = keyword() + variableList + (sourceType != null ? " " + sourceType : "") + (strengthType != null ? " " + strengthType : "") + (regionName != null ? " " + regionName : "") + " " + otherInjectionCommand;
        return freeformCommand;
    }
}
