/*
 * Prefixes the text set by SetOutletCommand with OUTLet on a new line; the text itself is not
 * checked.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an OUTLet line.
 */
public class BoundaryOutletCommand extends acrCmd
{
    private String _command;

    public void SetOutletCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nOUTLet " + _command;
        return freeformCommand;
    }
}
