/*
 * Builds a 3D NOZZle command spread over two lines from eight parts that setMessage sets together
 * in one call.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a NOZZle line for a 3D nozzle geometry.
 */
public class Nozzle3dGeometryCommand extends acrCmd
{
    private String angles = null;
    private String location = null;
    private String speed = null;
    private String coneAngles = null;
    private String sauterMean = null;
    private String evaporation = null;
    private String dropletType = null;
    private String distribution = null;

    public void setMessage(String angles, String location, String speed, String coneAngles, String sauterMean, String evaporation, String dropletType, String distribution)
    {
        this.angles = angles;
        this.location = location;
        this.speed = speed;
        this.coneAngles = coneAngles;
        this.sauterMean = sauterMean;
        this.evaporation = evaporation;
        this.dropletType = dropletType;
        this.distribution = distribution;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The first line holds angles and location. A newline and one space then start a second
        // line with speed, cone angles, Sauter mean, evaporation, droplet type and distribution.
        // These six are joined with no separator, so each supplies its own spacing.
        freeformCommand = "\nNOZZle " + angles + location + "\n " + speed + coneAngles + sauterMean + evaporation + dropletType + distribution;
        return freeformCommand;
    }
}
