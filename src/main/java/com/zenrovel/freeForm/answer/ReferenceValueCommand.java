package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole REFErence lines; the text is passed through unchanged.
 */
public class ReferenceValueCommand extends generalPorflowCommand
{
    public void setReferenceValue(String command)
    {
        setCommand(command);
    }
}
