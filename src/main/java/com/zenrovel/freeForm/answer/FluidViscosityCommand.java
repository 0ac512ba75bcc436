/*
 * Builds a VISCosity line from phase, region and value. They are printed in that order with single
 * spaces and no null checks, so all three should be set before generateFreeformCommand runs.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a VISCosity line.
 */
public class FluidViscosityCommand extends acrCmd
{
    private String phase = null;
    private String region = null;
    private String value = null;

    public void setPhase(String phase)
    {
        this.phase = phase;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nVISCosity " + phase + " " + region + " " + value;
        return freeformCommand;
    }
}
