/*
 * Builds a FIX line from a variable list, an optional region and optional matrix coefficients.
 */
package com.zenrovel.freeForm.answer;

import com.zenrovel.freeForm.acrCmd;

/**
 * Emits a FIX line for the chosen variables.
 */
public class FixVariableCommand extends acrCmd
{
    private String variables = null;
    private String region = null;
    private String coefficients = null;

    public void setSelectedVariables(String variables)
    {
        this.variables = variables;
    }

    public void setFixVariableRegion(String region)
    {
        this.region = region;
    }

    public void setMatrixCoefficients(String coefficients)
    {
        this.coefficients = coefficients;
    }

    @Override
    public String generateFreeformCommand()
    {
        // The list joins FIX directly, so it must start with a space. A null region prints for
        // Entire Domain, and the coefficients follow with no separator.
        freeformCommand = "\nFIX" + variables + " " + (region != null ? region : "for Entire Domain") + (coefficients != null ? coefficients : "");
        return freeformCommand;
    }
}
