/*
 * Prefixes a caller-set string with a newline and the SWIRl keyword; if setCommand was never
 * called, the word null follows the keyword.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class SwirlInducedCommand extends acrCmd
{
    private String _swirlCommand;

    public SwirlInducedCommand()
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
