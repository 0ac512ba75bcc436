/*
 * Builds a DECAy DRAG line from a variable, a region and a CN value.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a DECAy DRAG line.
 */
public class DragTypeDecayCommand extends acrCmd
{
    private String variable = null;
    private String cn = null;
    private String region = null;

    public void setDragDecayTypeVariable(String variable)
    {
        this.variable = variable;
    }

    public void setDragTypeCNVariable(String cn)
    {
        this.cn = cn;
    }

    public void setDragTypeRegion(String region)
    {
        this.region = region;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The values print in the order variable, region, CN, with no null checks; e.g. U, R1 and
        // 0.5 give DECAy DRAG type of U at R1 0.5.
        freeformCommand = "\nDECAy DRAG type of " + variable + " at " + region + " " + cn;
        return freeformCommand;
    }
}
