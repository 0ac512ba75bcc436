/*
 * Builds a DENSity line from an optional phase, an optional domain and a value, storing it in the
 * inherited freeformCommand field.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a DENSity line.
 */
public class FluidDensityCommand extends acrCmd
{
    private String phase = null;
    private String value = null;
    private String domain = null;
    private boolean sandiaFlag = false;

    public void setDensityPhase(String phase)
    {
        this.phase = phase;
    }

    public void setDensityValue(String value)
    {
        this.value = value;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setSandiaFlag(boolean sandiaFlag)
    {
        this.sandiaFlag = sandiaFlag;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The domain is joined with no separator and carries its own spacing; with no phase or
        // domain, value 1000 gives DENSity 1000.
        freeformCommand = "\nDENSity" + (phase != null ? " " + phase : "") + (domain != null ? domain : "") + " " + value;
        return freeformCommand;
    }
}
