/*
 * Builds three lines, for density, gravity and the Boussinesq term, from four strings that are
 * inserted unchanged.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits the Boussinesq natural convection lines: DENSity, GRAVity and the temperature source of the vertical velocity.
 */
public class BossnesqNaturalConvectionCommand extends acrCmd
{
    private String density = null;
    private String gravity = null;
    private String averageTemp = null;
    private String expCoefficient = null;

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

    public void setExpCoefficient(String expCoefficient)
    {
        this.expCoefficient = expCoefficient;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Density 1000, gravity 9.81, average temperature 300 and coefficient 2E-4 give DENSity
        // 1000, GRAVity 9.81 and BOUSsinesq average TEMPerature = 300 coefficient = 2E-4, each on
        // its own line.
        freeformCommand = "\nDENSity " + density + "\nGRAVity " + gravity + "\nBOUSsinesq average TEMPerature = " + averageTemp + " coefficient = " + expCoefficient;
        return freeformCommand;
    }
}
