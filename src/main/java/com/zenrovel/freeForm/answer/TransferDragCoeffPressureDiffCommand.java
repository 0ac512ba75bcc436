/*
 * Prefixes a caller-set message with a newline and TRANsfer DRAG; the message starts empty, so
 * generating before setMessage leaves only the keywords and a trailing space.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TransferDragCoeffPressureDiffCommand extends acrCmd
{
    private String _printMessage = "";

    public TransferDragCoeffPressureDiffCommand()
    {

    }

    public void setMessage(String message)
    {
        this._printMessage = message;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nTRANsfer DRAG " + this._printMessage;
        return freeformCommand;
    }
}
