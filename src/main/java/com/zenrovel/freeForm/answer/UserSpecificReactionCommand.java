/*
 * Keeps three separately set command fragments and concatenates the non-null ones in the order
 * reaction, allocate, EBU, adding no separator between them.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class UserSpecificReactionCommand extends acrCmd
{
    private String _reactionCommand = null;
    private String _allocateCommand = null;
    private String _ebuCommand = null;
    
    @Override
    public String generateFreeformCommand()
    {
        // Each fragment must carry its own newlines or spaces: with only allocate "A" and EBU "B"
        // set the result is "AB", and with none set it is empty.
        freeformCommand =  ( _reactionCommand != null ? _reactionCommand : "" ) +
                           ( _allocateCommand != null ? _allocateCommand : "" ) + 
                           ( _ebuCommand != null ? _ebuCommand : "");
       return freeformCommand;
    }

    public void setUserChemicalReactionCommand(String reactionCommand) {
        this._reactionCommand = reactionCommand;
    }

    /**
     * The getters return the raw stored fragment, which may be null, not the combined text.
     */
    public String getUserChemicalReactionCommand() {
        return this._reactionCommand;
    }

    public void setAllocateCommand(String allocateCommand)
    {
        this._allocateCommand = allocateCommand;
    }
    
    public String getAllocateCommand() {
        return this._allocateCommand;
    }
    
    public void setEBUCommand(String ebuCommand)
    {
        this._ebuCommand = ebuCommand;
    }
    
    public String getEBUCommand() {
        return this._ebuCommand;
    }
}
