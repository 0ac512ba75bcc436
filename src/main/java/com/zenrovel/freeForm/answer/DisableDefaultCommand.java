/*
 * Puts the stored text after DISAble on a new line and returns it, printing the text as given with
 * no checks.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a DISAble line.
 */
public class DisableDefaultCommand extends acrCmd
{
    private String _command;

    public void setDisable(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nDISAble " + _command;
        return freeformCommand;
    }
}
