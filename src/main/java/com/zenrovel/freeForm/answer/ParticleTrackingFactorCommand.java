/*
 * Stores the region, multiply and divide text and writes all three into one TRACking line.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a TRACking line with the particle multiply and divide factors.
 */
public class ParticleTrackingFactorCommand extends acrCmd
{
    private String region = null;
    private String multiply = null;
    private String divide = null;

    public void setParticleRegion(String region)
    {
        this.region = region;
    }

    public void setParticleMultiplyFactor(String multiply)
    {
        this.multiply = multiply;
    }

    public void setParticleDivideFactor(String divide)
    {
        this.divide = divide;
    }

    @Override
    public String generateFreeformCommand()
    {
        // No part is optional: region=3, multiply=2, divide=4 gives "TRACking particles for region
        // ID=3 MULTiply = 2 DIVIde = 4", and an unset one prints as "null".
        freeformCommand = "\nTRACking particles for region ID=" + region + " MULTiply = " + multiply + " DIVIde = " + divide;
        return freeformCommand;
    }
}
