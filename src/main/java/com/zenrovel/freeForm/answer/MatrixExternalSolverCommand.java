package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole MATRix NSPCG lines; the text is passed through unchanged.
 */
public class MatrixExternalSolverCommand extends generalPorflowCommand
{
    public void setMatrixCommand(String command)
    {
        setCommand(command);
    }
}
