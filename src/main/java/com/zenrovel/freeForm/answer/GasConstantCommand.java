/*
 * Puts the stored text after GAS CONStant on a new line and returns it, printing the text as
 * given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a GAS CONStant line.
 */
public class GasConstantCommand extends acrCmd
{
    private String _command;

    public void setGasConstant(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nGAS CONStant " + _command;
        return freeformCommand;
    }
}
