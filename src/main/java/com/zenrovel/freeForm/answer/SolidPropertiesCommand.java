/*
 * Stores the density, specific heat and conductivity text and joins them into one SOLId properties
 * line on generateFreeformCommand.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits the SOLId properties line: density, specific heat and thermal conductivity.
 */
public class SolidPropertiesCommand extends acrCmd
{
    private String density = null;
    private String specificHeat = null;
    private String conductivity = null;

    public void setDensity(String density)
    {
        this.density = density;
    }

    public void setSpecificHeat(String specificHeat)
    {
        this.specificHeat = specificHeat;
    }

    public void setThermalConductivity(String conductivity)
    {
        this.conductivity = conductivity;
    }

    @Override
    public String generateFreeformCommand()
    {
        // All three are always written: density=2700, specificHeat=900, conductivity=237 gives
        // "SOLId properties: DENSity = 2700 SPECific heat = 900 CONDuctivity = 237".
        freeformCommand = "\nSOLId properties: DENSity = " + density + " SPECific heat = " + specificHeat + " CONDuctivity = " + conductivity;
        return freeformCommand;
    }
}
