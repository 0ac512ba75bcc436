/*
 * Emits a newline, the phrase about undefined external boundaries and a space, then the stored
 * wall text, which prints as null if never set.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class WallsAtUndefinedBoundaryCommand extends acrCmd
{
    private String _wallCommand;

    public WallsAtUndefinedBoundaryCommand()
    {

    }

    public void setWallCommand(String wallCommand)
    {
        this._wallCommand = wallCommand;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nWALL by default at undefined External Boundary " + this._wallCommand;
        return freeformCommand;
    }
}
