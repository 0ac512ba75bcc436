package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole READ line; the text is passed through unchanged.
 */
public class ReadPreviousSolutionCommand extends generalPorflowCommand
{
    public void setReadType(String command)
    {
        setCommand(command);
    }
}
