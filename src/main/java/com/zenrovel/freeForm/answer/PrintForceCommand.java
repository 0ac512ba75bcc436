/*
 * Stores the text given to setCommand and emits it after a newline and the PRINt keyword when
 * generateFreeformCommand runs; unset text prints as "null".
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a PRINt FORCe/MOMEntum line.
 */
public class PrintForceCommand extends acrCmd
{
    private String _command;

    public void setCommand(String command)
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
