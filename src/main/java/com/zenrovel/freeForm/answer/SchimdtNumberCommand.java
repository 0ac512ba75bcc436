package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole SCHMidt Number lines; the text is passed through unchanged.
 */
public class SchimdtNumberCommand extends generalPorflowCommand
{
    public void setSchimdtNumberCommand(String command)
    {
        setCommand(command);
    }
}
