package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a BLOCkage line; the text starts with its own space.
 */
public class BlockCommand extends acrCmd
{
    private String _command;

    public void setCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nBLOCkage" + _command;
        return freeformCommand;
    }
}
