/*
 * Puts the stored text after MOVIng Surface for on a new line and returns it, printing the text as
 * given.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a MOVIng Surface line.
 */
public class MoveCommand extends acrCmd
{
    private String _command;

    public void setMoveCommand(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nMOVIng Surface for " + _command;
        return freeformCommand;
    }
}
