package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole MATRix NSPCg lines; the text is passed through unchanged.
 */
public class MatrixNspcgCommand extends generalPorflowCommand
{
    public void setNspcgCommand(String command)
    {
        setCommand(command);
    }
}
