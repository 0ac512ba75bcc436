/*
 * Emits a newline, a fixed phrase ending in "dependent variable", then the stored text with no
 * space between, so the text must begin with its own separator.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class WallsAtBoundaryCommand extends acrCmd
{
    private String _wallCommand;

    public WallsAtBoundaryCommand()
    {

    }

    public void setWallCommand(String wallCommand)
    {
        this._wallCommand = wallCommand;
    }

    @Override
    public String generateFreeformCommand() {
        freeformCommand = "\nWALL At Boundaries with dependent variable" + this._wallCommand;
        return freeformCommand;
    }
}
