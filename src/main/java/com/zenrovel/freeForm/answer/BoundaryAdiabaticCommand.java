/*
 * Builds one ADIAbatic WALL for line, with the stored text appended after the word for as given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an ADIAbatic WALL line.
 */
public class BoundaryAdiabaticCommand extends acrCmd
{
    private String _command;

    public void setAdiabaticVariable(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nADIAbatic WALL for " + _command;
        return freeformCommand;
    }
}
