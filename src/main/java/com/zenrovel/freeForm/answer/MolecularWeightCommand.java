/*
 * Puts the stored text after GAS molecular weight on a new line and returns it, printing the text
 * as given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a GAS molecular weight line.
 */
public class MolecularWeightCommand extends acrCmd
{
    private String _command;

    public void setMolecularWeight(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nGAS molecular weight " + _command;
        return freeformCommand;
    }
}
