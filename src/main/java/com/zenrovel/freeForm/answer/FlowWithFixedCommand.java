package com.zenrovel.freeForm.answer;

/**
 * The flow-with-fixed-values command of the FLOW dialogs; it is FlowInjectionCommand's line.
 */
public class FlowWithFixedCommand extends FlowInjectionCommand
{
    public void setRegion(String region)
    {
        setFlowRegionName(region);
    }
}
