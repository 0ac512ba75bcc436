package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.porflow.generalPorflowCommand;

/**
 * The dialog builds the whole RADIation lines; the text is passed through unchanged.
 */
public class RadiationCommand extends generalPorflowCommand
{
    public void setRadiation(String command)
    {
        setCommand(command);
    }
}
