/*
 * Builds a transient SOLVe line from optional variables, an optional mode and an options string,
 * separated by single spaces.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

public class TransientSolveOptionCommand extends acrCmd
{
    
    private  String solveMode = null;
    private  String solveOptions = null;
    /**
     * The capital F keeps this field separate from the inherited freeformCommand, which this class
     * leaves unchanged.
     */
    private  String freeFormCommand = null;
    private String transientVariables = null;
    
    public void setSolveMode(String solveMode)
    {
        this.solveMode = solveMode;
    }
    
    public void setSolveOptions(String solveOptions)
    {
        this.solveOptions = solveOptions;
    }
    
    public void setTransientVariables(String transientVariables)
    {
        this.transientVariables = transientVariables;
    }
    
    
    public String generateFreeformCommand()
    {
       // Unset variables or mode become empty, but unset options print as null; mode "M" and
       // options "O" alone give "\nSOLVe  M O".
       freeFormCommand = "\nSOLVe "+(transientVariables!=null?transientVariables:"")+" "+
                         (solveMode!=null?solveMode:"")+
                         " "+solveOptions;
       return freeFormCommand;
    }
}
