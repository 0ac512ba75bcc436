package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole COMPressible line; the text is passed through unchanged.
 */
public class CompressibleFlowCommand extends generalPorflowCommand
{
    public void setCompressibleFlow(String command)
    {
        setCommand(command);
    }
}
