/*
 * Prefixes the text set by setWallCommand with WALL on a new line; the text is not checked.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a WALL line.
 */
public class BoundaryWallCommand extends acrCmd
{
    private String _command;

    public void setWallCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nWALL " + _command;
        return freeformCommand;
    }
}
