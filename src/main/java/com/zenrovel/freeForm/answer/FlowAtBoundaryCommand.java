package com.zenrovel.freeForm.answer;

/**
 * Flow of a variable at a boundary: the SOURce line of DirectInjectionCommand.
 */
public class FlowAtBoundaryCommand extends DirectInjectionCommand
{
    public void setRegion(String region)
    {
        setRegionName(region);
    }
}
