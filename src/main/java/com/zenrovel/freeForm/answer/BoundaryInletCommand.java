/*
 * Prefixes the text set by SetInletCommand with INLEt on a new line; the text itself is not
 * checked.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an INLEt line.
 */
public class BoundaryInletCommand extends acrCmd
{
    private String _command;

    public void SetInletCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nINLEt " + _command;
        return freeformCommand;
    }
}
