/*
 * Builds a 2D NOZZle line from eight text parts that setMessage sets together in one call;
 * generateFreeformCommand joins them and returns the text.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a NOZZle line for a 2D nozzle geometry.
 */
public class Nozzle2DGeometryCommand extends acrCmd
{
    private String angles = null;
    private String point = null;
    private String cone = null;
    private String flow = null;
    private String spray = null;
    private String option2 = null;
    private String option3 = null;
    private String option5 = null;

    public void setMessage(String angles, String point, String cone, String flow, String spray, String option2, String option3, String option5)
    {
        this.angles = angles;
        this.point = point;
        this.cone = cone;
        this.flow = flow;
        this.spray = spray;
        this.option2 = option2;
        this.option3 = option3;
        this.option5 = option5;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Only LOCAtion and its two spaces are added here. Every other part joins with no
        // separator, so each must carry its own leading space, and a null part prints as null.
        freeformCommand = "\nNOZZle" + angles + " at LOCAtion " + point + cone + flow + spray + option2 + option3 + option5;
        return freeformCommand;
    }
}
