/*
 * Appends the stored text directly after NOZZle ATOMization with no space, so the text must start
 * with its own; unset text prints as null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a NOZZle ATOMization line.
 */
public class NozzleAtomizationCommand extends acrCmd
{
    private String _command;

    public void setMessage(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nNOZZle ATOMization" + _command;
        return freeformCommand;
    }
}
