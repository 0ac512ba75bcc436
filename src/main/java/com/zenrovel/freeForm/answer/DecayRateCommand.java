/*
 * Builds a DECAy line from a dependent variable, a domain, an optional field-node restriction and
 * either a rate or a half life, storing the text in the inherited freeformCommand field.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a DECAy line with a rate or, when no rate is set, a half life.
 */
public class DecayRateCommand extends acrCmd
{
    private String variable = null;
    private String rate = null;
    private String halfLife = null;
    private String domain = null;
    private boolean fieldPoint = false;

    public void setDecayDependentVariable(String variable)
    {
        this.variable = variable;
    }

    public void setDecayRate(String rate)
    {
        this.rate = rate;
    }

    public void setDecayHalfLife(String halfLife)
    {
        this.halfLife = halfLife;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setDecayForFieldPoint(boolean fieldPoint)
    {
        this.fieldPoint = fieldPoint;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The domain follows the variable with no space, so it supplies its own spacing; a
        // non-null rate wins, otherwise the half life is printed.
        freeformCommand = "\nDECAy of " + variable + domain + (fieldPoint ? "only at field NODEs " : "") + (rate != null ? "RATE = " + rate : "HALF life = " + halfLife);
        return freeformCommand;
    }
}
