/*
 * Stores the text given to setRelaxationFactor and, on generateFreeformCommand, emits it after a
 * newline and RELAxation, keeping it in freeformCommand.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a RELAxation line.
 */
public class RelaxationFactorCommand extends acrCmd
{
    private String _command;

    public void setRelaxationFactor(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nRELAxation " + _command;
        return freeformCommand;
    }
}
