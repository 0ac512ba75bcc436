/*
 * Writes a newline and WALL followed immediately by the stored text with no space added, so any
 * separator must come from the caller.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class WallsPreviouslySpecifiedCommand extends acrCmd
{
    private String _wallCommand;

    public WallsPreviouslySpecifiedCommand()
    {

    }

    public void setWallCommand(String wallCommand)
    {
        this._wallCommand = wallCommand;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nWALL" + this._wallCommand;
        return freeformCommand;
    }
}
