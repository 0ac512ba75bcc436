package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole SOOT lines; the text is passed through unchanged.
 */
public class SootCommand extends generalPorflowCommand
{
    public void setSootCommand(String command)
    {
        setCommand(command);
    }
}
