/*
 * Prefixes the stored message with a newline and TRANsfer; the message starts null, so generating
 * before setMessage prints the word null after the keyword.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TransferFluxSourceCommand extends acrCmd
{
    private String _printMessage;

    public TransferFluxSourceCommand()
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
