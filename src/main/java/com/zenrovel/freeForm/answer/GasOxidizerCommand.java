/*
 * Puts the stored ratio text after OXIDizer on a new line and returns it, printing the text as
 * given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an OXIDizer line.
 */
public class GasOxidizerCommand extends acrCmd
{
    private String _command;

    public void setOxidizerRatio(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nOXIDizer " + _command;
        return freeformCommand;
    }
}
