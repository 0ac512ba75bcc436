/*
 * Emits the stored flow-type text on its own line after a newline, with no keyword; an unset value
 * prints as null.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TypeOfFlowCommand extends acrCmd
{
    private String typeOfFlow = null;
    private String freeformCommand = null;
    
    public void setTypeOfFlow(String typeOfFlow)
    {
        this.typeOfFlow = typeOfFlow;
    }
    
    public String generateFreeformCommand()
    {
        freeformCommand = "\n"+typeOfFlow;
        return freeformCommand;
    }
}
