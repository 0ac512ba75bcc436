package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits an INTErpolation (QUICk scheme) line; the variable list starts with its own space.
 */
public class DiscretizationSchemeCommand extends acrCmd
{
    private String _command;

    public void setDiscretizationList(String command)
    {
        this._command = command;
    }

    @Override
    public String generateFreeformCommand()
    {
        freeformCommand = "\nINTErpolation QUICk for" + _command;
        return freeformCommand;
    }
}
