/*
 * Emits a leading newline, the TRANsfer DRAG keyword pair and then the caller-set message, which
 * defaults to empty, so an unset message leaves a trailing space.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TransferPressureDifferenceSubGridScaleHolesCommand extends acrCmd
{
    private String _printMessage = "";

    public TransferPressureDifferenceSubGridScaleHolesCommand()
    {

    }

    public void setMessage(String message)
    {
        this._printMessage = message;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nTRANsfer DRAG " + this._printMessage;
        return freeformCommand;
    }
}
