/*
 * Emits a newline, WRITe and a space, then the caller-set text verbatim; the command field begins
 * null until setCommand runs.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class WriteSelectedCommand extends acrCmd
{
    private String _writeCommand;

    public WriteSelectedCommand()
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
