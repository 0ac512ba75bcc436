/*
 * Puts the stored value after FAST chemistry on a new line and returns it, printing the value as
 * given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a FAST chemistry line.
 */
public class FastChemistryCommand extends acrCmd
{
    private String _command;

    public void setFastChemistryValue(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nFAST chemistry " + _command;
        return freeformCommand;
    }
}
