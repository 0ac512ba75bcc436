package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SPECific heat line; the text starts with its own space.
 */
public class FluidSpecificHeatCommand extends acrCmd
{
    private String _command;

    public void setFluidSpecificHeat(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nSPECific heat" + _command;
        return freeformCommand;
    }
}
