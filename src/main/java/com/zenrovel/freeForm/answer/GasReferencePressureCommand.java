package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a GAS line (reference PRESsure, SONIC or GAMMA).
 */
public class GasReferencePressureCommand extends acrCmd
{
    private String _command;

    public void setReferencePressure(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nGAS " + _command;
        return freeformCommand;
    }
}
