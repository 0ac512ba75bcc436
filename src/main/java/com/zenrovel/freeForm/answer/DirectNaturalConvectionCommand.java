/*
 * Builds four lines in one call for natural convection driven by a direct source: density,
 * gravity, a linear SET of P from a coefficient and a direction, and a SOURce for the velocity
 * along that direction. All six values come from plain setters and are printed without null
 * checks, so each must be set before generateFreeformCommand runs.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits the direct-source natural convection lines: DENSity, GRAVity, the linear P set and the source of the vertical velocity.
 */
public class DirectNaturalConvectionCommand extends acrCmd
{
    private String density = null;
    private String gravity = null;
    private String averageTemp = null;
    private String pCoeff = null;
    private String direction = null;
    private String sourceCoefficient = null;

    public void setDensity(String density)
    {
        this.density = density;
    }

    public void setGravity(String gravity)
    {
        this.gravity = gravity;
    }

    public void setAverageTemp(String averageTemp)
    {
        this.averageTemp = averageTemp;
    }

    public void setPCoeff(String pCoeff)
    {
        this.pCoeff = pCoeff;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public void setSourceCoefficient(String sourceCoefficient)
    {
        this.sourceCoefficient = sourceCoefficient;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The direction appears twice; e.g. direction Y and coefficient c give SET LINEAR P= c * Y
        // and SOURce of Y velocity.
        freeformCommand = "\nDENSity " + density + "\nGRAVity " + gravity + "\nSET LINEAR P= " + pCoeff + " * " + direction + "\nSOURce of " + direction + " velocity: average TEMPerature = " + averageTemp + " coefficient = " + sourceCoefficient;
        return freeformCommand;
    }
}
