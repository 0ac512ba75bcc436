/*
 * Assembles a steady-state SOLVe line from optional variables and a maximum count, adding a
 * minimum count only when the flag is set.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class SteadyStateOptionCommand extends acrCmd
{
    private String maximumNumber = null;
    private boolean minimumSelected = false;
    private String minimumNumber = null;
    private String steadyVariables = null;
    private String freeformCommand = null;
    
    public void setMaximumNumber(String maximumNumber)
    {
        this.maximumNumber = maximumNumber;
    }
    
    public void setMinimumNumber(String minimumNumber)
    {
        this.minimumNumber = minimumNumber;
    }
    
    /**
     * This method acts as a setter: the flag decides whether the Nmin part is emitted at all.
     */
    public void isMinimumSelected(boolean minimumSelected)
    {
        this.minimumSelected = minimumSelected;
    }
    
    public void setSteadyVariables(String steadyVariables)
    {
        this.steadyVariables = steadyVariables;
    }
   
    
    public String generateFreeformCommand() {
        // Example: variables "U V", max "100", flag true and min "10" give "\nSOLVe U V
        // STEADy-state Nmax=100 ,Nmin = 10"; with the flag false the line ends in a space.
        freeformCommand = "\nSOLVe " + (steadyVariables!=null?steadyVariables:"") +
                " STEADy-state Nmax="+maximumNumber+
                " " + (minimumSelected?",Nmin = " + minimumNumber:"");
        return freeformCommand;
    }
    
}
