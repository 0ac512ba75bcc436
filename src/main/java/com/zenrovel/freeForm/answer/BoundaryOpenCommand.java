/*
 * Prefixes the text set by SetOpenCommand with OPEN on a new line; the text itself is not checked.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an OPEN boundary line.
 */
public class BoundaryOpenCommand extends acrCmd
{
    private String _command;

    public void SetOpenCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nOPEN " + _command;
        return freeformCommand;
    }
}
