package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole MATRix Inner ITERations line; the text is passed through unchanged.
 */
public class MatrixConvergenceCommand extends generalPorflowCommand
{
    public void setMatrixConvergenceCommand(String command)
    {
        setCommand(command);
    }
}
