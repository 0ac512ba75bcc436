/*
 * Prefixes the stored message with a newline and TRANsfer; the message defaults to an empty string
 * rather than null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TransferFluxCommand extends acrCmd
{
    private String _printMessage = "";

    public TransferFluxCommand()
    {

    }

    public void setMessage(String message)
    {
        this._printMessage = message;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nTRANsfer " + this._printMessage;
        return freeformCommand;
    }
}
