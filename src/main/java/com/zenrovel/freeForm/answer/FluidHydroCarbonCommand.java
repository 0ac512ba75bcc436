/*
 * Builds a FUEL line from carbon and hydrogen atom counts and the lower heat of combustion, all
 * held as text and printed without null checks.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a FUEL line: the hydro-carbon atoms and the lower heat of combustion.
 */
public class FluidHydroCarbonCommand extends acrCmd
{
    private String carbonAtoms = null;
    private String hydrogenAtoms = null;
    private String lowerHeat = null;

    public void setCarbonAtoms(String carbonAtoms)
    {
        this.carbonAtoms = carbonAtoms;
    }

    public void setHydrogenAtoms(String hydrogenAtoms)
    {
        this.hydrogenAtoms = hydrogenAtoms;
    }

    public void setLowerHeatOfCombustion(String lowerHeat)
    {
        this.lowerHeat = lowerHeat;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Each count follows its element letter directly; e.g. 3, 8 and 46 give FUEL C3 H8 lower
        // heat of combustion = 46.
        freeformCommand = "\nFUEL C" + carbonAtoms + " H" + hydrogenAtoms + " lower heat of combustion = " + lowerHeat;
        return freeformCommand;
    }
}
