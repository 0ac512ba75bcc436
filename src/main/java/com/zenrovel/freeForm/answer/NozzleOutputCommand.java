package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole TRAJectory line; the text is passed through unchanged.
 */
public class NozzleOutputCommand extends generalPorflowCommand
{
    public void setMessage(String command)
    {
        setCommand(command);
    }
}
