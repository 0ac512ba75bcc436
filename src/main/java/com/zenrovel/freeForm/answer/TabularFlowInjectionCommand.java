/*
 * Builds a SOURCE FLOW MULTiple values line from four strings given through its setters, joined in
 * a fixed order with single spaces.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TabularFlowInjectionCommand extends acrCmd
{
    private String strengthType = null;
    private String regionName = null;
    private String otherInjectionCommand = null;
    private String tabularFlowInjectionVariableList = null;
    /**
     * This field hides the inherited one of the same name, so only this copy receives the
     * generated text.
     */
    private String freeformCommand = null;
    
    public void setTabularFlowStrengthType(String strengthType)
    {
        this.strengthType = strengthType;
    }
    
    public void setTabularFlowRegionName(String regionName)
    {
        this.regionName = regionName;
    }
    
    public void setTabularFlowOtherInjectionCommand(String otherInjectionCommand)
    {
        this.otherInjectionCommand = otherInjectionCommand;
    }
    
    public void setTabualrFlowInjectionVaribaleList(String tabularFlowInjectionVariableList)
    {
        this.tabularFlowInjectionVariableList = tabularFlowInjectionVariableList;
    }
    
    public String generateFreeformCommand() {
        // An unset strength type or region becomes empty, leaving doubled spaces, while an unset
        // variable list or other part prints as null; list "A" and region "R" alone give "\nSOURCE
        // FLOW MULTiple values A  R null".
        freeformCommand = "\nSOURCE FLOW MULTiple values "+tabularFlowInjectionVariableList + 
                          " "+ (strengthType!=null?strengthType:"") +
                           " "+ (regionName!=null?regionName:"") +
                           " "+ otherInjectionCommand;
        return freeformCommand;
    }
    
}
