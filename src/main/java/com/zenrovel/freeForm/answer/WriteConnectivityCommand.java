/*
 * Produces "\nWRITe " followed by the stored command, so "X" becomes "\nWRITe X"; an unset command
 * prints as null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class WriteConnectivityCommand extends acrCmd
{
    private String _writeCommand;

    public WriteConnectivityCommand()
    {

    }

    public void setCommand(String command)
    {
        this._writeCommand = command;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nWRITe " + this._writeCommand;
        return freeformCommand;
    }
}
