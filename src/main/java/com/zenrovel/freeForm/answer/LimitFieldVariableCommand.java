package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole LIMIT lines; the text is passed through unchanged.
 */
public class LimitFieldVariableCommand extends generalPorflowCommand
{
    public void setLimitFieldVariable(String command)
    {
        setCommand(command);
    }
}
