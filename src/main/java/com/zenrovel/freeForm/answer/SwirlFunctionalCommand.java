/*
 * Prefixes a caller-set string with a newline and the SWIRl keyword; the field starts empty, so
 * generating before setCommand yields only the keyword and a space.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class SwirlFunctionalCommand extends acrCmd
{
    private String _swirlCommand   = "";

    public SwirlFunctionalCommand()
    {

    }

    public void setCommand(String command)
    {
        this._swirlCommand = command;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nSWIRl " + this._swirlCommand;
        return freeformCommand;
    }
}
