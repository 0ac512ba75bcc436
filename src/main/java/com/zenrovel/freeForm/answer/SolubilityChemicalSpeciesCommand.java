/*
 * Collects the species, region, amount, time and extra text through setters and builds one SOURce
 * SOLUbility line from them on generateFreeformCommand.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a SOURce SOLUbility line for a chemical species.
 */
public class SolubilityChemicalSpeciesCommand extends acrCmd
{
    private String species = null;
    private String region = null;
    private String amount = null;
    private String time = null;
    private String other = null;

    public void setSolubilityChemicalSpecies(String species)
    {
        this.species = species;
    }

    public void setSolubilityRegion(String region)
    {
        this.region = region;
    }

    public void setSolubilityAmountDissolved(String amount)
    {
        this.amount = amount;
    }

    public void setSolubilityTimeOfRelease(String time)
    {
        this.time = time;
    }

    public void setSolubilityOtherCommand(String other)
    {
        this.other = other;
    }

    @Override
    public String generateFreeformCommand()
    {
        // Only the extra text is optional: species=O2, region=R1, amount=0.5, time=10 gives
        // "SOURce SOLUbility of O2 at R1 AMOUnt = 0.5 TIME = 10". When other is set, it is
        // appended after a space; the four required parts print "null" if unset.
        freeformCommand = "\nSOURce SOLUbility of " + species + " at " + region + " AMOUnt = " + amount + " TIME = " + time + (other != null ? " " + other : "");
        return freeformCommand;
    }
}
