/*
 * Prefixes the text set by setSymmCommand with SYMMetry on a new line; the text itself is not
 * checked.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SYMMetry line.
 */
public class BoundarySymmetryCommand extends acrCmd
{
    private String _command;

    public void setSymmCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nSYMMetry " + _command;
        return freeformCommand;
    }
}
