package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole Matrix Sweep lines; the text is passed through unchanged.
 */
public class MatrixSolverCommand extends generalPorflowCommand
{
    public void setMatrixSolverCommand(String command)
    {
        setCommand(command);
    }
}
