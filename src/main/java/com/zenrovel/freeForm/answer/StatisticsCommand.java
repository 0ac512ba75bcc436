/*
 * Stores one caller-supplied string and, on generation, prefixes it with a newline and the
 * STATistics keyword, keeping the result in the inherited freeformCommand field.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class StatisticsCommand extends acrCmd
{
    private String _statisticsCommand;

    public StatisticsCommand()
    {

    }

    public void setCommand(String command)
    {
        this._statisticsCommand = command;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nSTATistics " + this._statisticsCommand;
        return freeformCommand;
    }
}
