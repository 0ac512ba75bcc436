/*
 * Puts the stored text after NOZZle and a space on a new line and returns it, printing the text as
 * given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a NOZZle computational line.
 */
public class NozzleComputationalCommand extends acrCmd
{
    private String _command;

    public void setMessage(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nNOZZle " + _command;
        return freeformCommand;
    }
}
