/*
 * Stores the text given to setMessage and, on generateFreeformCommand, emits it after a newline
 * and PRINt, keeping the line in freeformCommand.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a PRINt (FLOW/STATistics) line.
 */
public class PrintStatisticsCommand extends acrCmd
{
    private String _command;

    public void setMessage(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nPRINt " + _command;
        return freeformCommand;
    }
}
